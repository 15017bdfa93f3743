package com.mopub.mobileads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the MoPub SDK's full-screen ad: an empty ad unit has no fill, any other loads; show() opens
 * MoPubActivity, a screen with a word on it, where a tap is a click and closing dismisses the ad.
 */
public class MoPubInterstitial {
    private static MoPubInterstitial showing;
    private final Activity activity;
    private final String adUnitId;
    private InterstitialAdListener listener;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
        void onInterstitialShown(MoPubInterstitial interstitial);
        void onInterstitialClicked(MoPubInterstitial interstitial);
        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back at once, while MoPub loads over the network and calls back later.
     */
    public void load() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
        } else {
            listener.onInterstitialLoaded(this);
        }
    }

    public void show() {
        showing = this;
        activity.startActivity(new Intent(activity, MoPubActivity.class));
        listener.onInterstitialShown(this);
    }

    public static class MoPubActivity extends Activity {
        private MoPubInterstitial ad;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ad = showing;
            TextView text = new TextView(this);
            text.setText("Ad");
            text.setTextSize(48);
            text.setOnClickListener(view -> ad.listener.onInterstitialClicked(ad));
            setContentView(text);
        }

        @Override
        public void finish() {
            super.finish();
            ad.listener.onInterstitialDismissed(ad);
        }
    }
}
