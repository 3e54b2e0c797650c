// Stand-in for the SmartMad SDK's page (interstitial) ad: it shows nothing and logs what it is
// asked for. No network, no ads.
package cn.smartmad.ads.android;

import android.content.Context;
import android.util.Log;

public class SMAdInterstitial {
    private final String adSpaceId;

    public SMAdInterstitial(Context context, String adSpaceId, int adType) {
        this.adSpaceId = adSpaceId;
    }

    public void requestAd() {
        Log.i("SMAdInterstitial", "requestAd " + adSpaceId);
    }

    public void show() {
        Log.i("SMAdInterstitial", "show " + adSpaceId);
    }
}
