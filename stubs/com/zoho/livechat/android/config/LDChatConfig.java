package com.zoho.livechat.android.config;

/**
 * Stand-in for the chat SDK's LDChatConfig (the SDK is not served by any registry). With no
 * server to offset against, server time is the device clock.
 */
public class LDChatConfig {

    public static long getServerTime() {
        return System.currentTimeMillis();
    }
}
