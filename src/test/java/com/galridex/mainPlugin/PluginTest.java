/*
 * Checks that the app's launch intent names Plugin, and that building Plugin from that intent
 * makes it UnityPlayer.currentActivity, with no action bar in its window.
 */
package com.galridex.mainPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    @Test
    public void launchIntentStartsPluginAsTheFullScreenUnityActivity() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galridex.mainPlugin");
        assertEquals(Plugin.class.getName(), launch.getComponent().getClassName());

        // setup() runs onCreate, where currentActivity is expected to be set, from the same intent
        // a launcher would send.
        Activity activity = Robolectric.buildActivity(Plugin.class, launch).setup().get();
        assertSame(activity, UnityPlayer.currentActivity);
        // The action bar is checked both as a window feature and as an object.
        assertFalse(activity.getWindow().hasFeature(Window.FEATURE_ACTION_BAR));
        assertNull(activity.getActionBar());
    }
}
