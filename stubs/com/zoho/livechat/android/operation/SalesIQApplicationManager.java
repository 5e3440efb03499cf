package com.zoho.livechat.android.operation;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the chat SDK's application manager (the SDK is not served by any registry): holds
 * the application given to ZohoSalesIQ.init and a Handler on the main thread.
 */
public class SalesIQApplicationManager {

    private final Application application;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SalesIQApplicationManager(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Handler getHandler() {
        return handler;
    }
}
