// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: it loads no ads.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** A loaded rewarded video ad. The stand-in never loads one. */
public interface TTRewardVideoAd {
    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
