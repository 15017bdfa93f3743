package com.ayetstudios.publishersdk.messages;

/** Stand-in for the ayeT SDK's user balance, handed to the callback. */
public class SdkUserBalance {
}
