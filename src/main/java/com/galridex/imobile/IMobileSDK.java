/*
 * Shows an i-mobile banner over the Unity activity with a height sized to the screen width. On the
 * UI thread, the setup method first adds a full-screen vertical LinearLayout through setupView,
 * aligned to the edge named by the shared Gravity. It then creates the banner from the publisher,
 * media and spot IDs and adds it with a height scaled from the display width. Top and Bottom set
 * Gravity for later setups and re-align any existing layout. ShowIMobileAds needs the IMobileView
 * from setup and hides the banner before showing it.
 */
package com.galridex.imobile;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import jp.co.imobile.android.AdView;

public class IMobileSDK extends UnityPlayerActivity
{
	public static AdView IMobileView;
	public static LinearLayout fLayout;
	/**
	 * Only "top" selects top placement; any other value, including the one Bottom stores, means
	 * bottom.
	 */
	public static String Gravity = "bottom";
	/**
	 * The ratio of display width to 320, computed during setup; it stays 0 until setup has run.
	 */
	public static float scale;
	public static DisplayMetrics m_displaymetrics = new DisplayMetrics();	  
	public static Activity mainActivity;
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
				if(IMobileView != null)
				{
					IMobileView.setVisibility(View.INVISIBLE);
				}
				
			}
		});
	}			
	public static void ShowIMobileAds()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				// This runnable is already on the UI thread, so the nested runOnUiThread in
				// hideAds executes immediately, before the banner is shown.
				hideAds();				
				IMobileView.setVisibility(View.VISIBLE);
			}
		});
	}
	/**
	 * Each call adds another full-screen layout and replaces fLayout and IMobileView with the new
	 * ones, so later Top, Bottom and show calls reach only the newest banner.
	 */
	private static void setupIMobileAds(final String IMobilepublisherID,
										final String IMobilemediaID,
										final String IMobilespotID)
		{
			UnityPlayer.currentActivity.runOnUiThread(new Runnable()
			{
				@Override
				public void run() 
				{
					setupView(Gravity);
					mainActivity = UnityPlayer.currentActivity;
					// The metrics are refilled into the shared m_displaymetrics on every setup, so
					// scale follows the current display.
					mainActivity.getWindowManager().getDefaultDisplay().getMetrics( m_displaymetrics );
					// banner height is scaled relative to a 320px-wide screen
					scale = m_displaymetrics.widthPixels / 320.0f;
					IMobileView = AdView.create(
							UnityPlayer.currentActivity,
							IMobilepublisherID, 
							IMobilemediaID, 
							IMobilespotID);
					IMobileView.setVisibility(View.VISIBLE);
					if("top".equals(Gravity))
					{
						IMobileView.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL);
					}
					else
					{
						IMobileView.setGravity(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL);	
					}
					// The height is 50 * scale truncated to an int. On a 720px-wide display, scale
					// is 2.25 and the banner gets 112 px; on a 320px-wide display it gets exactly
					// 50 px.
					fLayout.addView(IMobileView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int)( 50 * scale)));					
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
