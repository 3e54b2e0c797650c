// Stand-in for the WingIt SDK's ad manager: it loads nothing and logs what it is asked for.
// No network, no ads.
package jp.co.cyberwing.sane.android;

import android.util.Log;

public class AdManager {
    private String adId;

    public void setAdId(String adId) {
        this.adId = adId;
        Log.i("AdManager", "setAdId " + adId);
    }

    public void startLoadAd() {
        Log.i("AdManager", "startLoadAd " + adId);
    }
}
