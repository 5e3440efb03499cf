package com.zoho.livechat.android.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment;

/**
 * Stand-in for the chat SDK's SalesIQActivity (the SDK is not served by any registry): the screen
 * that hosts the chat and article fragments. Started by ZohoSalesIQ.Chat.openNewChat, it shows the
 * chat in the theme given with it (the one set through ZohoSalesIQ.setTheme).
 */
public class SalesIQActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra("theme", 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatFragment()).commit();
        }
    }
}
