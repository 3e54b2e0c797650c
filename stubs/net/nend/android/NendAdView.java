// Stand-in for the nend SDK's banner view: an empty banner that logs the spot and key it is
// given. No network, no ads.
package net.nend.android;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

public class NendAdView extends LinearLayout {
    public NendAdView(Context context, int spotId, String apiKey) {
        super(context);
        Log.i("NendAdView", "NendAdView " + spotId + " " + apiKey);
    }
}
