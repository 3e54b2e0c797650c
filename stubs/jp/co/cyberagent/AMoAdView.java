// Stand-in for the AMoAd SDK's banner view: an empty banner that logs what it is asked for.
// No network, no ads.
package jp.co.cyberagent;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

public class AMoAdView extends LinearLayout {
    public AMoAdView(Context context) {
        super(context);
    }

    public void setSid(String sid) {
        Log.i("AMoAdView", "setSid " + sid);
    }

    public void requestFreshAd() {
        Log.i("AMoAdView", "requestFreshAd");
    }
}
