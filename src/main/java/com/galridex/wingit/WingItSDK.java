/*
 * Shows a banner ad from the AdView library over a Unity player activity and lets the game move it
 * between the top and bottom of the screen. All methods share static state: Gravity holds the
 * chosen edge, fLayout is the full-screen vertical container, and wingItView is the banner inside
 * it. setupWingItAds builds the container through setupView, then creates the banner, starts
 * loading it and adds it to the container. Top and Bottom only reposition the existing container.
 * View work is posted to the UI thread of UnityPlayer.currentActivity.
 */
package com.galridex.wingit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import jp.co.cyberwing.sane.android.AdView;

public class WingItSDK extends UnityPlayerActivity{
    public static AdView wingItView;
    /**
     * Only the value "top" selects the top edge; any other string, including the one Bottom
     * stores, gives the bottom edge.
     */
    public static String Gravity = "bottom";
    public static LinearLayout fLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Records the edge for a later setupView and moves the current container now, so fLayout must
     * be non-null by the time the posted runnable runs.
     */
    public static void Top()
    {
        Gravity = "top";
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                fLayout.setGravity(android.view.Gravity.TOP|android.view.Gravity.CENTER);
            }
        });
    }

    public static void Bottom()
    {
        Gravity = "buttom";
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                fLayout.setGravity(android.view.Gravity.BOTTOM|android.view.Gravity.CENTER);
            }
        });
    }

    private static void hideAds()
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                if (wingItView != null)
                {
                    wingItView.setVisibility(View.INVISIBLE);
                }
            }
        });


    }

    public static void ShowWingItAds()
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                hideAds();
                if (wingItView != null)
                {
                    wingItView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private static void setupWingItAds(final String wingItId)
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                setupView(Gravity);

                // Cleared first so that a failure inside the try leaves null rather than an
                // earlier banner, which the check below relies on.
                wingItView = null;
                try
                {
                    wingItView = new AdView(UnityPlayer.currentActivity);
                    wingItView.getAdManager().setAdId(wingItId);
                    wingItView.getAdManager().startLoadAd();
                    wingItView.setVisibility(View.VISIBLE);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // A failed construction leaves no banner to place.
                if (wingItView == null)
                {
                    return;
                }

                if("top".equals(Gravity))
                {
                    wingItView.setGravity(android.view.Gravity.TOP|android.view.Gravity.CENTER);
                }
                else
                {
                    wingItView.setGravity(android.view.Gravity.BOTTOM|android.view.Gravity.CENTER);
                }

                // The banner spans the full width at its natural height, and the container's
                // gravity decides its vertical position.
                fLayout.addView(wingItView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        });
    }

    public static void setupView(String gravityMode)
    {
        // Each call creates and attaches a new container; earlier ones stay on screen, and fLayout
        // then refers only to the newest.
        fLayout = new LinearLayout(UnityPlayer.currentActivity.getApplicationContext());
        fLayout.setOrientation(LinearLayout.VERTICAL);

        if ("top".equals(gravityMode))
        {
            fLayout.setGravity(android.view.Gravity.TOP|android.view.Gravity.CENTER);
        }
        else
        {
            fLayout.setGravity(android.view.Gravity.BOTTOM|android.view.Gravity.CENTER);
        }
        UnityPlayer.currentActivity.addContentView(fLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
