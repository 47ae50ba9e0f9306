/*
 * Gates features and feed ads on VIP status read from GlobalUserInfo, and keeps the container of
 * the last feed ad so it can be cleared later.
 */
package com.torvato.lib_base.utils

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.standin.ad.RewardAdStandIn
import com.torvato.lib_base.constant.GlobalUserInfo

object AdUtils {
    private var feedContainer: ViewGroup? = null

    /** Runs [block] at once for a VIP, otherwise only after the reward ad reports it was watched. */
    fun checkFunction(context: Context, block: () -> Unit) {
        if (GlobalUserInfo.isVip()) block() else RewardAdStandIn.showRewardAd(context) { block() }
    }

    fun loadInformationFlowAd(activity: Activity, container: ViewGroup) {
        if (GlobalUserInfo.isVip()) return
        // Cleared first so repeated loads don't stack ads in one container.
        container.removeAllViews()
        container.addView(RewardAdStandIn.feedAdView(activity))
        // Only the latest container is remembered for destroyInformationFlowAd.
        feedContainer = container
    }

    fun destroyInformationFlowAd() {
        feedContainer?.removeAllViews()
        feedContainer = null
    }
}
