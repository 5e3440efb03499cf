package com.zoho.livechat.android.modules.notifications.ui.helpers;

/**
 * Stand-in for the chat SDK's NotificationsHelper (the SDK is not served by any registry). No
 * notifications are kept here, so the badge count is 0.
 */
public class NotificationsHelper {

    public static int getBadgeCount() {
        return 0;
    }
}
