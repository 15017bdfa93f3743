package com.mopub.mobileads;

/** Stand-in for the MoPub SDK's error codes: the one the app meets. */
public enum MoPubErrorCode {
    /**
     * Only NO_FILL exists here, while MoPub's enum has many more codes.
     */
    NO_FILL
}
