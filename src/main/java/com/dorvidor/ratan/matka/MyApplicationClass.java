/*
 * Starts the Zoho SalesIQ chat SDK with a default InitConfig when the app process is created; init
 * errors are only written to the debug log, and success does nothing further.
 */
package com.dorvidor.ratan.matka;

import android.app.Application;
import android.util.Log;

import com.zoho.commons.InitConfig;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.salesiqembed.ZohoSalesIQ;

public class MyApplicationClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        InitConfig initConfig =  new InitConfig();
        ZohoSalesIQ.init(this, "YOUR_SALESIQ_APP_KEY", "YOUR_SALESIQ_ACCESS_KEY" ,initConfig, new InitListener() {
            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onInitError(int errorCode, String errorMessage) {
                Log.d("zohoError", "onInitError: " + errorMessage);
            }
        });
    }
}
