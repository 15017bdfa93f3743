package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;
import android.util.Log;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/** Stand-in for the Mintegral SDK's interstitial video: load() makes it ready, show() logs the video and plays it through. */
public class MBInterstitialVideoHandler {
    private final MBridgeIds ids = new MBridgeIds();
    private InterstitialVideoListener listener;
    private boolean ready;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        listener.onLoadSuccess(ids);
        listener.onVideoLoadSuccess(ids);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Fires show, completion and close at once, while Mintegral fires them as the video really
     * plays and is closed.
     */
    public void show() {
        ready = false;
        Log.d("Mintegral", "video shown");
        listener.onAdShow(ids);
        listener.onVideoComplete(ids);
        listener.onAdClose(ids, new RewardInfo());
    }
}
