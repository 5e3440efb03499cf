package com.zoho.livechat.android.listeners;

/**
 * Stand-in for the chat SDK's init callback (the SDK is not served by any registry here).
 */
public interface InitListener {
    void onInitSuccess();

    void onInitError(int errorCode, String errorMessage);
}
