package com.dorvidor.ratan.matka;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch: splash loads the config and routes; home loads the wallet. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps a wallet or login from one test out of the next, and points
        // Constants.prefix at its port.
        ServerSupport.start();
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        ServerSupport.stop();
    }

    @Test
    public void splashStoresTheConfigAndGoesToLogin() throws Exception {
        Robolectric.buildActivity(splash.class).setup();
        assertEquals(LoginActivity.class.getName(), ServerSupport.nextActivity());
        // Both expected values come from the data file that start() loads, so the splash must have
        // fetched and stored the config.
        assertEquals("9876543210", prefs.getString("whatsapp", null));
        assertEquals("500", prefs.getString("min_withdraw", null));
    }

    @Test
    public void splashGoesHomeWhenAMobileIsStored() throws Exception {
        // A stored mobile alone is what this test gives the splash, and that is enough to route it
        // to MainActivity instead of LoginActivity.
        prefs.edit().putString("mobile", ServerSupport.MOBILE).commit();
        Robolectric.buildActivity(splash.class).setup();
        assertEquals(MainActivity.class.getName(), ServerSupport.nextActivity());
    }

    @Test
    public void homeLoadsTheWalletFromTheServer() throws Exception {
        ServerSupport.login(context);
        // Resetting to "0" after login, which stored "1000", means the wait below passes only once
        // the app writes back the server's wallet.
        prefs.edit().putString("wallet", "0").commit();
        TextView balance = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tvlatBalance);
        ServerSupport.waitFor(() -> "1000".equals(prefs.getString("wallet", null)));
        assertEquals("1000", balance.getText().toString());
    }
}
