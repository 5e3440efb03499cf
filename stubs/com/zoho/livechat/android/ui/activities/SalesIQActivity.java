package com.zoho.livechat.android.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the chat SDK's SalesIQActivity (the SDK is not served by any registry): the screen
 * that hosts the chat and article fragments.
 */
public class SalesIQActivity extends AppCompatActivity {
}
