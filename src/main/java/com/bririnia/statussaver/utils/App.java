/*
 * Saves the Application in a static field at start, so that the static vpn() can reach the
 * connectivity service and report whether the active network uses VPN transport.
 */
package com.bririnia.statussaver.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public class App extends Application {
    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    /**
     * This needs onCreate to have set app first. When the capabilities lookup gives null, the
     * answer is false.
     */
    public static boolean vpn() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
