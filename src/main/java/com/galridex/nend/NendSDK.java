/*
 * Manages two nend banners, a regular one and an AppBank one, over the Unity activity. Each setup
 * method runs on the UI thread and adds its own full-screen vertical LinearLayout through
 * setupView, aligned to the edge named by the shared Gravity. It then creates its NendAdView from
 * a numeric spot ID and an API key. The show methods hide both banners first, so only the
 * requested one stays visible. Top and Bottom set Gravity for later setups and re-align the
 * current fLayout, which is the layout from the most recent setup.
 */
package com.galridex.nend;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import net.nend.android.NendAdView;

public class NendSDK extends UnityPlayerActivity
{
	public static NendAdView NendView;
	public static NendAdView NendAppBankView;
	/**
	 * Holds only the layout from the latest setup call; an earlier layout keeps its old alignment
	 * when Top or Bottom runs.
	 */
	public static LinearLayout fLayout;
	/**
	 * Only "top" selects top placement; any other value, including the one Bottom stores, means
	 * bottom.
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
				if(NendView != null)
				{
					NendView.setVisibility(View.INVISIBLE);
				}
				if(NendAppBankView != null)
				{
					NendAppBankView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}		
	public static void ShowNendAds(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				// Inside this UI runnable, the runOnUiThread call in hideAds runs synchronously,
				// so both banners are hidden before NendView is shown; NendView must already exist
				// from setupNendAds.
				hideAds();
				NendView.setVisibility(View.VISIBLE);
			}
		});
	}
	public static void ShowNendAppBankAds(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				hideAds();
				// The same order applies here: both banners are hidden, then the AppBank banner is
				// shown. setupNendAppBankAds must have run first.
				NendAppBankView.setVisibility(View.VISIBLE);
			}
		});
	}	
	
	private static void setupNendAds(final String spotId, final String apiKey)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				// Gravity is read at run time, so a Top or Bottom call queued before this one
				// still decides the placement.
				setupView(Gravity);
				// spotId must parse as a decimal int: "123" works, while "abc" makes
				// Integer.valueOf throw NumberFormatException on the UI thread.
				NendView = new NendAdView(UnityPlayer.currentActivity, Integer.valueOf(spotId), apiKey);
				NendView.setVisibility(View.VISIBLE);
				if("top".equals(Gravity))
				{
					NendView.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL);
				}
				else
				{
					NendView.setGravity(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL);	
				}
				fLayout.addView(NendView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));					
			}
		});
	}
	private static void setupNendAppBankAds(final String spotId, final String apiKey)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				// This adds a second full-screen layout to the content, so the two banners sit in
				// separate layouts rather than in one column.
				setupView(Gravity);
				NendAppBankView = new NendAdView(UnityPlayer.currentActivity, Integer.valueOf(spotId), apiKey);
				NendAppBankView.setVisibility(View.VISIBLE);
				if("top".equals(Gravity))
				{
					NendAppBankView.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL);
				}
				else
				{
					NendAppBankView.setGravity(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL);	
				}
				fLayout.addView(NendAppBankView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));					
			}
		});
	}
	public static void setupView(String gravityMode) {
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
