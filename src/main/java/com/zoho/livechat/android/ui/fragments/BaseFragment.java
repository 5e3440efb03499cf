/*
 * Base class for chat fragments that forces the SDK-chosen language onto the fragment's resources,
 * and requires subclasses to handle back presses and network changes. The locale is applied before
 * creation, again whenever the fragment is shown, and one second after each resume through the SDK
 * handler. Search and menu-expansion callbacks do nothing by default.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;

import java.util.Locale;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so that anything created during creation already uses the
        // chosen locale.
        applyLocale();
        super.onCreate(savedInstanceState);
    }

    protected void applyLocale() {
        try {
            String language = LiveChatUtil.getLanguage();
            Configuration configuration = new Configuration();

            Locale locale;
            // A null or blank language falls back to the device's primary locale; only the
            // SDK-language branch changes the JVM default locale.
            if (language != null && !language.trim().isEmpty()) {
                if (!language.equalsIgnoreCase("zh_TW") && !language.equalsIgnoreCase("zh_tw")) {
                    if (language.equalsIgnoreCase("id")) {
                        // Android uses the legacy "in" code for Indonesian
                        locale = new Locale("in");
                    } else {
                        locale = new Locale(language);
                    }
                } else {
                    // Traditional Chinese needs both language and country, so "zh_TW" becomes
                    // Locale("zh", "TW") rather than a language-only locale.
                    locale = new Locale("zh", "TW");
                }

                Locale.setDefault(locale);
            } else {
                LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
                if (locales.isEmpty()) {
                    locale = Resources.getSystem().getConfiguration().locale;
                } else {
                    locale = locales.get(0);
                }
            }
            configuration.locale = locale;
            configuration.setLocale(locale);
            // Right-to-left languages get mirrored layouts from this.
            configuration.setLayoutDirection(locale);
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }catch (Exception ex){
            // A failure is only logged, so the fragment keeps its current configuration.
            LiveChatUtil.log(ex);
        }
    }

    abstract public boolean onBackPressed();

    abstract public void onNetworkChange(boolean isConnected);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        applyLocale();
    }

    public void onQueryTextChange(@Nullable String newText) {

    }

    public boolean onMenuItemActionCollapse(MenuItem item) {
        return false;
    }

    public boolean onMenuItemActionExpand(MenuItem item) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(ZohoSalesIQ.getApplicationManager() != null && ZohoSalesIQ.getApplicationManager().getHandler() != null){
            // Skipped without notice when the manager or its handler is absent.
            ZohoSalesIQ.getApplicationManager().getHandler().postDelayed(this::applyLocale, 1000);
        }
    }
}
