package com.zoho.livechat.android.utils;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.zoho.livechat.android.provider.MobilistenInitProvider;

/**
 * Stand-in for the chat SDK's MobilistenUtil (the SDK is not served by any registry).
 */
public class MobilistenUtil {

    public static void showToast(@StringRes int message) {
        Application application = MobilistenInitProvider.application();
        if (application != null) {
            Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
        }
    }
}
