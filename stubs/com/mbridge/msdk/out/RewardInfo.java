package com.mbridge.msdk.out;

/** Stand-in for the Mintegral SDK's reward, handed to the listener on close. */
public class RewardInfo {
}
