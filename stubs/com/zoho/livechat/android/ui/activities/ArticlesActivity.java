package com.zoho.livechat.android.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the chat SDK's ArticlesActivity (the SDK is not served by any registry): the screen
 * that hosts the knowledge-base fragments.
 */
public class ArticlesActivity extends AppCompatActivity {
}
