// Stand-in for the i-mobile SDK's banner view: an empty banner that logs the ids it is created
// with. No network, no ads.
package jp.co.imobile.android;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
    private AdView(Context context) {
        super(context);
    }

    public static AdView create(Context context, String publisherId, String mediaId, String spotId) {
        Log.i("AdView", "create " + publisherId + " " + mediaId + " " + spotId);
        return new AdView(context);
    }
}
