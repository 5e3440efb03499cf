package com.zoho.salesiqembed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zoho.commons.InitConfig;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;

import java.util.UUID;

/**
 * Stand-in for the chat SDK's public entry point (the SDK is not served by any registry here). It
 * keeps the application (and an application manager for it), theme, department and title that the
 * app sets, and opens the chat screen on a new chat kept in memory; no network.
 */
public class ZohoSalesIQ {

    static Application application;
    static SalesIQApplicationManager applicationManager;
    static int theme;
    /** The visitor's id for this run; no server gives one. */
    static final String visitorId = UUID.randomUUID().toString();

    /**
     * appKey, accessKey and config are ignored here, and onInitSuccess is called at once; the
     * public SDK checks the keys with its server and can report onInitError instead.
     */
    public static void init(Application app, String appKey, String accessKey, InitConfig config, InitListener listener) {
        application = app;
        applicationManager = new SalesIQApplicationManager(app);
        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    public static SalesIQApplicationManager getApplicationManager() {
        return applicationManager;
    }

    public static void setTheme(int themeResId) {
        theme = themeResId;
    }

    /**
     * Clears the visitor's chat settings; when asked to, initialises again, then calls onCleared.
     */
    public static void clearDataForRegisterVisitor(Application app, boolean shouldReInitialise, boolean notifyInit, SalesIQAuth salesIQAuth, InitListener listener, Runnable onCleared) {
        Chat.department = null;
        Chat.title = null;
        if (shouldReInitialise && app != null) {
            application = app;
            if (notifyInit && listener != null) {
                listener.onInitSuccess();
            }
        }
        onCleared.run();
    }

    public static class Tracking {

        /** The title of the screen in front, sent with a new conversation. */
        public static String getPageTitle(Activity activity) {
            return activity != null && activity.getTitle() != null ? activity.getTitle().toString() : null;
        }
    }

    public static class Chat {

        static String department, title;

        public static void setDepartment(String name) {
            department = name;
        }

        public static void setTitle(String text) {
            title = text;
        }

        /** Starts the chat screen, under the title and theme set, on a new chat of the department set. */
        public static void openNewChat() {
            SalesIQChat chat = new SalesIQChat(UUID.randomUUID().toString(), UUID.randomUUID().toString(), visitorId, 2);
            chat.setDepartmentName(department);
            CursorUtility.syncConversation(chat);
            application.startActivity(new Intent(application, SalesIQActivity.class).putExtra("chid", chat.getChid())
                    .putExtra("title", title).putExtra("theme", theme).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
