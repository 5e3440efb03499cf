package com.zoho.livechat.android.config;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zoho.livechat.android.provider.MobilistenInitProvider;

/**
 * Stand-in for the chat SDK's DeviceConfig (the SDK is not served by any registry): display sizes
 * from the system resources, the launcher position kept in memory, and the network state.
 */
public class DeviceConfig {

    static int launcherX, launcherY;

    public static int getFullDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getFullDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getDeviceWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight() {
        int id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? Resources.getSystem().getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight() {
        int id = Resources.getSystem().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? Resources.getSystem().getDimensionPixelSize(id) : 0;
    }

    public static Typeface getRegularFont() {
        return Typeface.DEFAULT;
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnectedToInternet() {
        Context context = MobilistenInitProvider.application();
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setLauncherPosition(int x, int y) {
        launcherX = x;
        launcherY = y;
    }
}
