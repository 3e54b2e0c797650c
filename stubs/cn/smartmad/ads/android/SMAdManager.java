// Stand-in for the SmartMad SDK's settings: it keeps nothing and logs the ids it is handed.
// No network, no ads.
package cn.smartmad.ads.android;

import android.content.Context;
import android.util.Log;

public class SMAdManager {
    public static void setApplicationId(Context context, String appId) {
        Log.i("SMAdManager", "setApplicationId " + appId);
    }

    public static void setAdRefreshInterval(int seconds) {
    }

    public static void setDebuMode(boolean debug) {
    }

    public static void enableAdPrecache(Context context, String adSpaceId, int count) {
        Log.i("SMAdManager", "enableAdPrecache " + adSpaceId + " " + count);
    }
}
