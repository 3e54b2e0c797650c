/*
 * Places an AMoAd banner over the running Unity activity and lets callers move it between the top
 * and bottom edges or show it again. setupAmoadAds must run first. On the UI thread it builds a
 * full-screen vertical LinearLayout through setupView, then creates the banner, requests an ad and
 * adds the banner to that layout. The shared static Gravity records the chosen edge: Top and
 * Bottom set it for later setups and also re-align any layout that already exists. ShowAmoadAds
 * uses the amoadView that setup created.
 */
package com.galridex.amoad;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import jp.co.cyberagent.AMoAdView;

public class AmoadSDK extends UnityPlayerActivity
{
	public static AMoAdView amoadView;
	public static LinearLayout fLayout;
	/**
	 * Only "top" selects top placement; every other value, including the one Bottom stores,
	 * selects bottom.
	 */
	public static String Gravity = "bottom";
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	public static void Top()
	{
		Gravity = "top";
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Top() may be called before the layout exists; setup then reads Gravity
				if(fLayout != null)
				{
					fLayout.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL);
				}
			}
		});
	}
	
	public static void Bottom()
	{
		Gravity = "buttom";
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if(fLayout != null)
				{
					fLayout.setGravity(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL);
				}
			}
		});
	}
	
	private static void hideAds() 
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				if(amoadView != null)
				{
					amoadView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	
	public static void ShowAmoadAds()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				// This runnable is already on the UI thread, so runOnUiThread inside hideAds runs
				// at once and the hide finishes before the banner is made visible again; amoadView
				// must already exist from setupAmoadAds.
				hideAds();
				amoadView.setVisibility(View.VISIBLE);
			}
		});
	}	
	
	/**
	 * Each call builds a new layout and banner, and fLayout and amoadView then point to the newest
	 * pair, so Top, Bottom and ShowAmoadAds affect only that pair.
	 */
	public static void setupAmoadAds(final String amoadID)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				// Gravity is read when this runnable runs, so a Top or Bottom call made before
				// setup still decides where the banner is placed.
				setupView(Gravity);
				
				amoadView = new AMoAdView(UnityPlayer.currentActivity);
				amoadView.setSid(amoadID);
				amoadView.requestFreshAd();
				amoadView.setVisibility(View.VISIBLE);				
				if("top".equals(Gravity))
				{
					amoadView.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL);
				}
				else
				{
					amoadView.setGravity(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL);	
				}
				fLayout.addView(amoadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));					
			}
		});
	}	
	
	public static void setupView(String gravityMode) 
	{
		fLayout = new LinearLayout(UnityPlayer.currentActivity.getApplicationContext());
		fLayout.setOrientation(LinearLayout.VERTICAL);
		if("top".equals(gravityMode))
		{
			fLayout.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL);	
		}
		else
		{
			fLayout.setGravity(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL);	
		}
		UnityPlayer.currentActivity.addContentView(fLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}
}
