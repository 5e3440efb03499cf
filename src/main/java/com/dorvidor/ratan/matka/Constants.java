package com.dorvidor.ratan.matka;

import android.content.Context;

/**
 * App-wide settings. The server prefix comes from the system property "matka.prefix" and defaults
 * to the stand-in server on this machine (stubs/matkaserver); it ends with "/".
 */
public class Constants {

    /**
     * Read once when the class loads, so a later change to the property is not seen. Every URL is
     * this plus a path resource.
     */
    public static String prefix = System.getProperty("matka.prefix", "http://localhost:8089/");
    public static final String prefs = "matka_prefs";
    public static final String SHARED_PREF_MPIN = "mpin";
    public static final int min_single = 10;
    public static final int max_single = 10000;
    public static final int min_deposit = 500;

    /** A WhatsApp chat link to the number stored from the server config under "whatsapp". */
    public static String getWhatsapp(Context context) {
        // The stored number follows the 91 prefix. With nothing stored, the link has no number
        // after the prefix.
        return "https://wa.me/91" + context.getSharedPreferences(prefs, Context.MODE_PRIVATE).getString("whatsapp", "");
    }
}
