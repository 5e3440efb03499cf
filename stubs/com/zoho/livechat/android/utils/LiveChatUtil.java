package com.zoho.livechat.android.utils;

import android.util.Log;

/**
 * Stand-in for the chat SDK's LiveChatUtil (the SDK is not served by any registry): no language is
 * chosen for the SDK here, so the device locale applies; errors go to logcat.
 */
public class LiveChatUtil {

    public static String getLanguage() {
        return null;
    }

    public static void log(Throwable throwable) {
        Log.e("SalesIQ", "error", throwable);
    }
}
