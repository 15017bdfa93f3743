/*
 * A static helper that counts the packages the package manager reports as installed; flag 0 asks
 * for no extra details per package.
 */
package com.bririnia.statussaver;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class spinAct extends AppCompatActivity {
    public static int getInstalledAppCount(Context context) {
        return context.getPackageManager().getInstalledPackages(0).size();
    }
}
