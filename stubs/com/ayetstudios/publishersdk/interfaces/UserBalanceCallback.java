package com.ayetstudios.publishersdk.interfaces;

import com.ayetstudios.publishersdk.messages.SdkUserBalance;

/** Stand-in for the ayeT SDK's balance callback. */
public interface UserBalanceCallback {
    void userBalanceInitialized(SdkUserBalance userBalance);
    void userBalanceChanged(SdkUserBalance userBalance);
    void initializationFailed();
}
