// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: it loads no ads.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** A loaded full-screen video ad. The stand-in never loads one. */
public interface TTFullScreenVideoAd {
    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
