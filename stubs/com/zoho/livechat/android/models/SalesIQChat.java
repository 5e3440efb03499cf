package com.zoho.livechat.android.models;

/**
 * Stand-in for the chat SDK's SalesIQChat (the SDK is not served by any registry): a conversation.
 */
public class SalesIQChat {

    private boolean botAttender;
    private boolean triggeredChat;

    public boolean isBotAttender() {
        return botAttender;
    }

    public boolean isTriggeredChat() {
        return triggeredChat;
    }
}
