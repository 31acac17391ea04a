// Stand-in for the ad service (ads are not rebuilt here): it shows no ad. Each call is logged under
// the tag "ActionTracker", and a feed container gets a plain placeholder naming the feed.
package app.format;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

public class ActionTracker {

    private static final ActionTracker INSTANCE = new ActionTracker();

    public static ActionTracker getInstance() {
        return INSTANCE;
    }

    public void showInterstitial(Activity activity, int placement, String name, Object listener) {
        Log.i("ActionTracker", "showInterstitial " + placement + " " + name);
    }

    public void showInterstitialOnTabSwitch(Activity activity, int placement, String name, Object listener) {
        Log.i("ActionTracker", "showInterstitialOnTabSwitch " + placement + " " + name);
    }

    public void trackPage(Activity activity, int placement, String name, Object listener) {
        Log.i("ActionTracker", "trackPage " + placement + " " + name);
    }

    public void track(Activity activity, int placement, String name, Object listener) {
        Log.i("ActionTracker", "track " + placement + " " + name);
    }

    public void load(Context context, ViewGroup container, int placement, String name, Object listener) {
        Log.i("ActionTracker", "load " + placement + " " + name);
        TextView feed = new TextView(context);
        feed.setText(name);
        container.removeAllViews();
        container.addView(feed);
    }
}
