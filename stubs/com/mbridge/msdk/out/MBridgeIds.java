package com.mbridge.msdk.out;

/** Stand-in for the Mintegral SDK's ad ids, handed to the listener. */
public class MBridgeIds {
}
