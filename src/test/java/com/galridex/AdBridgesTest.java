/*
 * Drives each ad bridge's static methods by name through UnityHost.call on a Plugin activity built
 * fresh for every test, then checks the views left in the activity's content frame and the
 * messages the ad views log under their SDK tags. startPlugin clears the bridges' static banner
 * fields and placement before building the activity, so each test starts with an empty content
 * frame. Each setup call is expected to add one full-screen layer holding one banner. banner()
 * checks the newest layer and returns that banner, which tests compare with the bridge's static
 * field and show again through assertShows.
 */
package com.galridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galridex.amoad.AmoadSDK;
import com.galridex.imobile.IMobileSDK;
import com.galridex.mainPlugin.Plugin;
import com.galridex.nend.NendSDK;
import com.galridex.smartmad.Smart_Mad;
import com.galridex.wingit.WingItSDK;

import example.UnityHost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Calls the bridges by name, as the game's scripts do through JNI, on a running Plugin. */
@RunWith(RobolectricTestRunner.class)
public class AdBridgesTest {
    /**
     * Expected gravity of a layer and of its banner: both keep the horizontal centre, and only the
     * vertical edge changes between TOP and BOTTOM.
     */
    private static final int TOP = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    private static final int BOTTOM = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    /**
     * Order matters to the placement test, which pairs each entry with the setup call at the same
     * index and expects the i-th bridge's layer at content index i.
     */
    private static final Class<?>[] BRIDGES =
            {AmoadSDK.class, IMobileSDK.class, NendSDK.class, Smart_Mad.class, WingItSDK.class};

    private ViewGroup content;

    @Before
    public void startPlugin() throws Exception {
        // Static fields keep their values from one test to the next, so each bridge's Gravity
        // string goes back to "bottom" and every View-typed field to null; without this a banner
        // or a Top placement from an earlier test would leak into the next.
        for (Class<?> bridge : BRIDGES) {
            for (Field field : bridge.getDeclaredFields()) {
                if (field.getName().equals("Gravity")) {
                    field.set(null, "bottom");
                } else if (View.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // setup() takes the activity through creation and resume, so the content frame exists
        // before a test calls any bridge.
        content = Robolectric.buildActivity(Plugin.class).setup().get().findViewById(android.R.id.content);
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Messages come back in logging order, which lets tests compare whole call sequences such
        // as setSid before requestFreshAd.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private LinearLayout layer(int index) {
        // Layers are children of the content frame in the order their setup calls added them, so
        // index 0 is the oldest.
        return (LinearLayout) content.getChildAt(index);
    }

    /** Asserts the newest layer: full screen, holding one visible banner; returns that banner. */
    private LinearLayout banner(int layers, int gravity) {
        assertEquals(layers, content.getChildCount());
        LinearLayout layer = layer(layers - 1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layer.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layer.getLayoutParams().height);
        assertEquals(gravity, layer.getGravity());
        // Exactly one child is allowed: a layer that also held another view would fail here.
        assertEquals(1, layer.getChildCount());
        LinearLayout banner = (LinearLayout) layer.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(gravity, banner.getGravity());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getLayoutParams().width);
        return banner;
    }

    private static void assertShows(View banner, Class<?> bridge, String show) throws Throwable {
        // The banner is hidden first because it is already VISIBLE after setup; without this the
        // check after the show call would pass even if that call did nothing.
        banner.setVisibility(View.INVISIBLE);
        UnityHost.call(bridge, show);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void amoadBannerGetsItsSidAndAFreshAd() throws Throwable {
        UnityHost.call(AmoadSDK.class, "setupAmoadAds", "amo-1");
        LinearLayout banner = banner(1, BOTTOM);
        assertSame(AmoadSDK.amoadView, banner);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, banner.getLayoutParams().height);
        assertEquals(Arrays.asList("setSid amo-1", "requestFreshAd"), logs("AMoAdView"));
        assertShows(banner, AmoadSDK.class, "ShowAmoadAds");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void imobileBannerIsScaledToTheDisplayWidth() throws Throwable {
        UnityHost.call(IMobileSDK.class, "setupIMobileAds", "pub", "media", "spot");
        LinearLayout banner = banner(1, BOTTOM);
        assertSame(IMobileSDK.IMobileView, banner);
        // With these qualifiers the display is 360dp at xxhdpi (density 3), so 1080 px wide; 168
        // px is the height the bridge derives from that width, so another display size changes it.
        assertEquals(168, banner.getLayoutParams().height);
        assertEquals(Arrays.asList("create pub media spot"), logs("AdView"));
        assertShows(banner, IMobileSDK.class, "ShowIMobileAds");
    }

    @Test
    public void nendBannerTakesADecimalSpotIdOnly() throws Throwable {
        // The spot id reaches NendAdView as an int, so "3174" is logged back as 3174.
        UnityHost.call(NendSDK.class, "setupNendAds", "3174", "a1b2c3");
        assertSame(NendSDK.NendView, banner(1, BOTTOM));
        assertEquals(Arrays.asList("NendAdView 3174 a1b2c3"), logs("NendAdView"));
        // A non-decimal spot id fails with the NumberFormatException that UnityHost.call unwraps
        // from the reflective call.
        assertThrows(NumberFormatException.class, () -> UnityHost.call(NendSDK.class, "setupNendAds", "spot", "a1b2c3"));
    }

    @Test
    public void nendShowLeavesOnlyOneOfTheTwoBannersVisible() throws Throwable {
        UnityHost.call(NendSDK.class, "setupNendAds", "1", "key");
        UnityHost.call(NendSDK.class, "setupNendAppBankAds", "2", "bank");
        // Two setups give two layers; the app-bank banner, set up second, is in the newest layer.
        assertSame(NendSDK.NendAppBankView, banner(2, BOTTOM));
        assertEquals(Arrays.asList("NendAdView 1 key", "NendAdView 2 bank"), logs("NendAdView"));

        // Showing one nend banner hides the other, checked in both directions.
        UnityHost.call(NendSDK.class, "ShowNendAppBankAds");
        assertEquals(View.INVISIBLE, NendSDK.NendView.getVisibility());
        assertEquals(View.VISIBLE, NendSDK.NendAppBankView.getVisibility());
        UnityHost.call(NendSDK.class, "ShowNendAds");
        assertEquals(View.VISIBLE, NendSDK.NendView.getVisibility());
        assertEquals(View.INVISIBLE, NendSDK.NendAppBankView.getVisibility());

        // Top moves only the newer layer; the first nend layer stays at the bottom.
        UnityHost.call(NendSDK.class, "Top");
        assertEquals(BOTTOM, layer(0).getGravity());
        assertEquals(TOP, layer(1).getGravity());
    }

    @Test
    public void smartMadBannerSetsTheAppAndPrecachesItsSpace() throws Throwable {
        UnityHost.call(Smart_Mad.class, "setupSmartMadAds", "app-7", "space-9");
        LinearLayout banner = banner(1, BOTTOM);
        // The precache count of 1 and the banner ad type of 0 are the values the bridge passes to
        // the SmartMad classes.
        assertEquals(Arrays.asList("setApplicationId app-7", "enableAdPrecache space-9 1"), logs("SMAdManager"));
        assertEquals(Arrays.asList("SMAdBannerView space-9 0"), logs("SMAdBannerView"));
        assertShows(banner, Smart_Mad.class, "ShowSmartMadAds");
    }

    @Test
    public void smartMadPageAdIsRequestedAndShownWithoutALayer() throws Throwable {
        UnityHost.call(Smart_Mad.class, "showSmartMadpageAds", "app-7", "page-3");
        assertEquals(Arrays.asList("setApplicationId app-7"), logs("SMAdManager"));
        assertEquals(Arrays.asList("requestAd page-3", "show page-3"), logs("SMAdInterstitial"));
        // The page ad goes through SMAdInterstitial alone, request then show, and adds no layer to
        // the content frame.
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void wingItBannerSetsItsAdIdAndStartsLoading() throws Throwable {
        UnityHost.call(WingItSDK.class, "setupWingItAds", "wing-5");
        LinearLayout banner = banner(1, BOTTOM);
        assertSame(WingItSDK.wingItView, banner);
        // The id is set before loading starts, since startLoadAd logs the id the manager holds at
        // that moment.
        assertEquals(Arrays.asList("setAdId wing-5", "startLoadAd wing-5"), logs("AdManager"));
        assertShows(banner, WingItSDK.class, "ShowWingItAds");
    }

    @Test
    public void topBeforeSetupPlacesTheNextBannerAndTopBottomMoveTheLayer() throws Throwable {
        // Minimal arguments for each bridge's setup, in the same order as BRIDGES.
        String[][] setups = {{"setupAmoadAds", "1"}, {"setupIMobileAds", "1", "2", "3"},
                {"setupNendAds", "1", "k"}, {"setupSmartMadAds", "1", "2"}, {"setupWingItAds", "1"}};
        // All five bridges share one activity, so layers pile up: after bridge i's setup there are
        // i+1 layers and its own is at index i.
        for (int i = 0; i < BRIDGES.length; i++) {
            Class<?> bridge = BRIDGES[i];
            if (bridge == WingItSDK.class) {
                // WingIt's Top() has no check for a missing layer; it still stores the placement.
                assertThrows(NullPointerException.class, () -> UnityHost.call(bridge, "Top"));
            } else {
                // Top before setup only records the placement, which the following setup uses for
                // its new layer.
                UnityHost.call(bridge, "Top");
            }
            UnityHost.call(bridge, setups[i][0], Arrays.copyOfRange(setups[i], 1, setups[i].length));
            // WingIt's TOP|CENTER and BOTTOM|CENTER are the same values as the others' placements.
            banner(i + 1, TOP);
            // Bottom and Top then move an existing layer; only this bridge's own layer, at index
            // i, is checked.
            UnityHost.call(bridge, "Bottom");
            assertEquals(bridge.getSimpleName(), BOTTOM, layer(i).getGravity());
            UnityHost.call(bridge, "Top");
            assertEquals(bridge.getSimpleName(), TOP, layer(i).getGravity());
        }
    }
}
