package com.zoho.livechat.android.utils;

import android.util.Log;

import com.zoho.livechat.android.models.SalesIQChat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat SDK's LiveChatUtil (the SDK is not served by any registry). It holds no
 * conversations: none is connected and none is found.
 */
public class LiveChatUtil {

    public static List<String> getConnectedChatIds() {
        return new ArrayList<>();
    }

    public static boolean canShowOperatorImageInLauncher() {
        return false;
    }

    public static SalesIQChat getChat(String chatId) {
        return null;
    }

    public static void log(Throwable throwable) {
        Log.e("LiveChatUtil", String.valueOf(throwable), throwable);
    }
}
