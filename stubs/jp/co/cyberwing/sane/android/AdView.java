// Stand-in for the WingIt SDK's banner view: an empty banner whose manager logs what it is
// asked for. No network, no ads.
package jp.co.cyberwing.sane.android;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
    private final AdManager adManager = new AdManager();

    public AdView(Context context) {
        super(context);
    }

    public AdManager getAdManager() {
        return adManager;
    }
}
