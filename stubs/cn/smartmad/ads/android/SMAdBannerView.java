// Stand-in for the SmartMad SDK's banner view: an empty banner that logs its ad space.
// No network, no ads.
package cn.smartmad.ads.android;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

public class SMAdBannerView extends LinearLayout {
    public SMAdBannerView(Context context, String adSpaceId, int adType) {
        super(context);
        Log.i("SMAdBannerView", "SMAdBannerView " + adSpaceId + " " + adType);
    }
}
