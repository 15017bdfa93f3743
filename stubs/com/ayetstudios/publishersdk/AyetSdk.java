package com.ayetstudios.publishersdk;

import android.app.Application;
import android.util.Log;

import com.ayetstudios.publishersdk.interfaces.UserBalanceCallback;
import com.ayetstudios.publishersdk.messages.SdkUserBalance;

/** Stand-in for the ayeT offerwall SDK: a non-empty user id initializes it; the offerwall is the ad service's, so it is logged. */
public class AyetSdk {
    private static boolean initialized;

    public static void init(Application application, String userId, UserBalanceCallback callback) {
        initialized = !userId.isEmpty();
        if (initialized) {
            callback.userBalanceInitialized(new SdkUserBalance());
        } else {
            callback.initializationFailed();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void showOfferwall(Application application, String adSlot) {
        // Only logs here, while the ayeT SDK opens its offerwall screen.
        Log.d("AyetSdk", "showOfferwall " + adSlot);
    }
}
