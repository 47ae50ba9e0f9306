// Stand-in for the ad network SDK (reward video and feed ads), which is not available: a reward ad "is watched"
// at once and reports so on the main looper; a feed ad is a plain placeholder view.
package com.standin.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class RewardAdStandIn {
    private RewardAdStandIn() {}

    /** Shows a reward ad; onWatched is posted on the main looper once the ad reports it was watched. */
    public static void showRewardAd(Context context, Runnable onWatched) {
        new Handler(Looper.getMainLooper()).post(onWatched);
    }

    /** A feed (information-flow) ad: a plain placeholder view. */
    public static View feedAdView(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
