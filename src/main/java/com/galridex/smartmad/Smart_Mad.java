/*
 * Shows SmartMad ads over the Unity activity: a banner kept in a full-screen vertical
 * LinearLayout, and a separate interstitial that is shown at once. Both entry points run on the UI
 * thread and first register the application ID and manager settings with SMAdManager.
 * setupSmartMadAds builds the layout through setupView at the edge named by the shared Gravity,
 * enables precaching for the ad space and adds the banner. showSmartMadpageAds creates, requests
 * and shows an interstitial without touching the layout. Top and Bottom move the layout, and
 * ShowSmartMadAds needs the banner from setup.
 */
package com.galridex.smartmad;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.smartmad.ads.android.SMAdBannerView;
import cn.smartmad.ads.android.SMAdInterstitial;
import cn.smartmad.ads.android.SMAdManager;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class Smart_Mad extends UnityPlayerActivity
{	
	/**
	 * Package-private, unlike the layout field, and null until setupSmartMadAds runs.
	 */
	static SMAdBannerView smAdBannerView;
	public static LinearLayout fLayout;
	static SMAdInterstitial smAdInterstitial;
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
				if(smAdBannerView != null)
				{
					smAdBannerView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}	
	public static void ShowSmartMadAds(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				// This runnable is already on the UI thread, so hideAds runs its body immediately
				// and the hide completes before the banner is shown again.
				hideAds();
				smAdBannerView.setVisibility(View.VISIBLE);
			}
		});
	}	
	/**
	 * Each call replaces smAdInterstitial with a new instance, and show() follows requestAd()
	 * directly within the same UI step.
	 */
	public static void showSmartMadpageAds(final String SM_APP_ID, final String AdSpaceId)
		{
			UnityPlayer.currentActivity.runOnUiThread(new Runnable()
			{
				@Override
				public void run() 
				{
					// The manager settings are applied again here, so this path works without
					// setupSmartMadAds having run.
					SMAdManager.setApplicationId(UnityPlayer.currentActivity, SM_APP_ID);
					SMAdManager.setAdRefreshInterval(30);
					SMAdManager.setDebuMode(false);
					smAdInterstitial = new SMAdInterstitial(UnityPlayer.currentActivity, AdSpaceId, 0);
					smAdInterstitial.requestAd();
					smAdInterstitial.show();		
				}
			});
		}
	public static void setupSmartMadAds(final String SM_APP_ID, final String AdSpaceId)
		{
			UnityPlayer.currentActivity.runOnUiThread(new Runnable()
			{
				@Override
				public void run() 
				{
					// Each call adds another full-screen layout and replaces fLayout and
					// smAdBannerView, so later calls reach only the newest banner.
					setupView(Gravity);
					SMAdManager.setApplicationId(UnityPlayer.currentActivity, SM_APP_ID);
					SMAdManager.setAdRefreshInterval(30);
					SMAdManager.setDebuMode(false);
					SMAdManager.enableAdPrecache(UnityPlayer.currentActivity, AdSpaceId, 1);

					smAdBannerView = new SMAdBannerView(UnityPlayer.currentActivity, AdSpaceId, 0);
					smAdBannerView.setVisibility(View.VISIBLE);
					if("top".equals(Gravity))
					{
						smAdBannerView.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL);
					}
					else
					{
						smAdBannerView.setGravity(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL);	
					}
					fLayout.addView(smAdBannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));					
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
