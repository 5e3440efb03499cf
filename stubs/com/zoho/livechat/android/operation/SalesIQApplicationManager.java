package com.zoho.livechat.android.operation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the chat SDK's application manager (the SDK is not served by any registry): holds
 * the application given to ZohoSalesIQ.init, a Handler on the main thread and the activity in front.
 */
public class SalesIQApplicationManager implements Application.ActivityLifecycleCallbacks {

    private static Activity currentActivity;

    private final Application application;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SalesIQApplicationManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public Application getApplication() {
        return application;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
