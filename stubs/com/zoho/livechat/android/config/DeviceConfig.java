package com.zoho.livechat.android.config;

import android.content.res.Resources;

/**
 * Stand-in for the chat SDK's DeviceConfig (the SDK is not served by any registry): display sizes
 * from the system resources, and the launcher position kept in memory.
 */
public class DeviceConfig {

    static int launcherX, launcherY;

    public static int getFullDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getDeviceWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight() {
        int id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? Resources.getSystem().getDimensionPixelSize(id) : 0;
    }

    public static void setLauncherPosition(int x, int y) {
        launcherX = x;
        launcherY = y;
    }
}
