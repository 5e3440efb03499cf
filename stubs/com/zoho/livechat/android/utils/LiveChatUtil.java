package com.zoho.livechat.android.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zoho.livechat.android.VisitorChat;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.salesiqembed.ktx.ContextExtensionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the chat SDK's LiveChatUtil (the SDK is not served by any registry): chat lookups over
 * the chats that CursorUtility keeps in memory; settings (language, waiting time, consents, ...) read
 * from the app's SharedPreferences "siq_settings", where none is set by default (so the device locale
 * applies); small UI helpers and text/date formatting; errors go to logcat.
 */
public class LiveChatUtil {

    private static String currentChatId;

    private static SharedPreferences preferences() {
        Context context = MobilistenInitProvider.application();
        return context == null ? null : context.getSharedPreferences("siq_settings", Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        SharedPreferences preferences = preferences();
        return preferences == null ? null : preferences.getString(key, null);
    }

    private static int getInt(String key) {
        SharedPreferences preferences = preferences();
        return preferences == null ? 0 : preferences.getInt(key, 0);
    }

    private static boolean getBoolean(String key) {
        SharedPreferences preferences = preferences();
        return preferences != null && preferences.getBoolean(key, false);
    }

    public static String getLanguage() {
        return getString("language");
    }

    public static String getAppID() {
        return getString("app_id");
    }

    /** Chats that are open (status 2). */
    public static List<String> getConnectedChatIds() {
        List<String> chatIds = new ArrayList<>();
        for (SalesIQChat chat : CursorUtility.chats.values()) {
            if (chat.getStatus() == 2) chatIds.add(chat.getChid());
        }
        return chatIds;
    }

    public static String getScreenName() {
        return getString("screen_name");
    }

    /** Whether operator photos show beside their messages (setting "operator_image_in_chat"). */
    public static boolean canShowOperatorImageInChat() {
        return getBoolean("operator_image_in_chat");
    }

    /** Whether the visitor's own name shows on their messages (setting "show_visitor_name"). */
    public static boolean showVisitorName() {
        return getBoolean("show_visitor_name");
    }

    /** Names that the SDK gives anonymous visitors begin with "$". */
    public static boolean isAnnonVisitorbyName(String name) {
        return name == null || name.isEmpty() || name.startsWith("$");
    }

    /** The date of the given time, as the chat's date separator shows it. */
    public static String getDateDifference(Context context, Long time) {
        return DateFormat.getDateFormat(context).format(new Date(time));
    }

    public static String unescapeHtml(String text) {
        return text == null ? null : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    public static long getLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0L;
        }
    }

    public static boolean canShowOperatorImageInLauncher() {
        return false;
    }

    public static SalesIQChat getChat(String chatId) {
        return chatId == null ? null : CursorUtility.chats.get(chatId);
    }

    public static SalesIQChat getChatFromConvID(String conversationId) {
        if (conversationId == null) return null;
        for (SalesIQChat chat : CursorUtility.chats.values()) {
            if (conversationId.equals(chat.getConvID())) return chat;
        }
        return null;
    }

    public static SalesIQChat getChatWithAnyId(String id) {
        SalesIQChat chat = getChat(id);
        return chat != null ? chat : getChatFromConvID(id);
    }

    public static VisitorChat getVisitorChatObject(SalesIQChat chat) {
        return new VisitorChat(chat.getChid());
    }

    public static void setCurrentChatID(String chatId) {
        currentChatId = chatId;
    }

    /** Returns the chat again; attender details come from the server, which this build has not. */
    public static SalesIQChat updateAttenderDetailsDuringAJActivation(String chatId) {
        return getChat(chatId);
    }

    /** Seconds a visitor waits for an operator; 0 turns the waiting timer off. */
    public static int getChatWaitingTime() {
        return getInt("chat_waiting_time");
    }

    /** Tells the app's chat listener about a chat event; no listener can be set in this build. */
    public static void triggerChatListener(String event, SalesIQChat chat) {
    }

    public static boolean isFormContextStarted() {
        return getBoolean("form_context_started");
    }

    /** Whether the form message offers departments only; no form in this build offers departments. */
    public static boolean hasOnlyDepartmentsSuggestions(Message formMessage) {
        return false;
    }

    public static boolean isMultipleChatRestricted() {
        return getBoolean("multiple_chat_restricted");
    }

    /** Restricted when the setting says so and an open chat (status 2) already exists. */
    public static boolean checkMultipleChatRestriction() {
        if (!isMultipleChatRestricted()) return false;
        for (SalesIQChat chat : CursorUtility.chats.values()) {
            if (chat.getStatus() == 2) return true;
        }
        return false;
    }

    public static boolean requireChatGDPRConsent() {
        return getBoolean("chat_gdpr_consent");
    }

    public static int getGoogleTranslateConsentConfig() {
        return getInt("google_translate_consent");
    }

    public static String getGoogleTranslateConsentPolicyUrl() {
        return getString("google_translate_policy_url");
    }

    public static void copyText(String text) {
        Context context = MobilistenInitProvider.application();
        if (context == null) return;
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void openUrl(String url) {
        Context context = MobilistenInitProvider.application();
        if (context == null) return;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Shows the chat's rating dialog; the feedback form is not part of this build. */
    public static void showFeedbackDialog(Context context, SalesIQChat chat, int rating) {
    }

    public static Drawable changeDrawableColor(Context context, int drawableRes, int color) {
        return ContextExtensionsKt.changeDrawableColor(context, drawableRes, color);
    }

    public static void log(Throwable throwable) {
        Log.e("LiveChatUtil", String.valueOf(throwable), throwable);
    }

    public static void log(String message) {
        Log.d("LiveChatUtil", message);
    }
}
