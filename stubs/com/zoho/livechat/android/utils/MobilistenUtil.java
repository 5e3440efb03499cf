package com.zoho.livechat.android.utils;

import android.app.Application;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.zoho.livechat.android.provider.MobilistenInitProvider;

import java.util.Locale;

/**
 * Stand-in for the chat SDK's MobilistenUtil (the SDK is not served by any registry): toasts, shown
 * on the main thread whatever thread asks; layout direction from the default locale; a file's mime
 * type.
 */
public class MobilistenUtil {

    public static void showToast(@StringRes int message) {
        Application application = MobilistenInitProvider.application();
        if (application != null) {
            showToast(application.getString(message));
        }
    }

    public static void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(String message, int duration) {
        Application application = MobilistenInitProvider.application();
        if (application != null) {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(application, message, duration).show());
        }
    }

    public static boolean isInLandscape() {
        Application application = MobilistenInitProvider.application();
        return application != null && application.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static class File {

        public static String getMimeType(Uri uri) {
            if (uri == null) return null;
            Application application = MobilistenInitProvider.application();
            String type = application == null ? null : application.getContentResolver().getType(uri);
            return type != null ? type : MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
    }
}
