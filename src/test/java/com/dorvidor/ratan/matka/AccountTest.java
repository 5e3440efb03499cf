/*
 * Robolectric tests that drive the login, signup, forgot-password and M-Pin screens by typing into
 * their fields and clicking their buttons, against a server that ServerSupport starts before each
 * test and stops after it. Outcomes are read from toasts, field errors, the next activity each
 * screen starts, and the preferences file named by Constants.prefs.
 */
package com.dorvidor.ratan.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, forgot password, and the M-Pin: set, unlock, forget. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        ServerSupport.start();
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        ServerSupport.stop();
    }

    /**
     * Sets the text of the EditText with this id on the given screen.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills and submits the login form, then returns the class name of the activity that login
     * starts, as ServerSupport.nextActivity reports it.
     */
    private static String login(String mobile, String password) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etMobileNo, mobile);
        type(login, R.id.password, password);
        login.findViewById(R.id.btnSave).performClick();
        return ServerSupport.nextActivity();
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etMobileNo, ServerSupport.MOBILE);
        type(login, R.id.password, "wrong");
        login.findViewById(R.id.btnSave).performClick();
        ServerSupport.waitForToast("Invalid mobile number or password");
        // A refused login must leave no mobile number stored.
        assertNull(prefs.getString("mobile", null));
    }

    @Test
    public void registerThenLogIn() throws Exception {
        Activity signup = Robolectric.buildActivity(signup.class).setup().get();
        type(signup, R.id.etName, "New Player");
        type(signup, R.id.etMobileNo, "9123456780");
        type(signup, R.id.password, "secret");
        signup.findViewById(R.id.btnSave).performClick();
        // Signing up a new mobile leads back to login; the first login with it then goes to M-Pin
        // setup and stores the registered name.
        assertEquals(LoginActivity.class.getName(), ServerSupport.nextActivity());
        assertEquals(ActivitySetMPin.class.getName(), login("9123456780", "secret"));
        assertEquals("New Player", prefs.getString("name", null));
    }

    @Test
    public void registeringATakenMobileFails() throws Exception {
        Activity signup = Robolectric.buildActivity(signup.class).setup().get();
        type(signup, R.id.etName, "Someone");
        // ServerSupport.MOBILE is an account the server already holds, so registering it again
        // must be refused with the server's message.
        type(signup, R.id.etMobileNo, ServerSupport.MOBILE);
        type(signup, R.id.password, "secret");
        signup.findViewById(R.id.btnSave).performClick();
        ServerSupport.waitForToast("Mobile number already registered");
    }

    @Test
    public void forgotPasswordThenLogInWithTheNewOne() throws Exception {
        Activity forgot = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        type(forgot, R.id.etMobileNo, ServerSupport.MOBILE);
        type(forgot, R.id.password, "newpass");
        forgot.findViewById(R.id.btnSave).performClick();
        // The reset returns to login, and the new password then works.
        assertEquals(LoginActivity.class.getName(), ServerSupport.nextActivity());
        assertEquals(ActivitySetMPin.class.getName(), login(ServerSupport.MOBILE, "newpass"));
    }

    @Test
    public void theFormsCheckTheirFields() {
        Activity signup = Robolectric.buildActivity(signup.class).setup().get();
        // An empty form stops at the name check; with a name but a five-digit mobile it stops at
        // the length check.
        signup.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter Name", ((EditText) signup.findViewById(R.id.etName)).getError().toString());
        type(signup, R.id.etName, "A");
        type(signup, R.id.etMobileNo, "12345");
        signup.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter Valid Mobile Number", ((EditText) signup.findViewById(R.id.etMobileNo)).getError().toString());

        Activity forgot = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        type(forgot, R.id.etMobileNo, ServerSupport.MOBILE);
        // Forgot password with only a mobile filled flags the empty password field.
        forgot.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter New password", ((EditText) forgot.findViewById(R.id.password)).getError().toString());
    }

    @Test
    public void setTheMPinThenUnlockWithIt() throws Exception {
        Activity setPin = Robolectric.buildActivity(ActivitySetMPin.class).setup().get();
        // Three digits are refused by a toast; four are saved and lead to the unlock screen.
        type(setPin, R.id.etMpin, "123");
        setPin.findViewById(R.id.btnSave).performClick();
        assertEquals("Invalid MPin. Enter 4 Digit M-Pin", ShadowToast.getTextOfLatestToast());
        type(setPin, R.id.etMpin, "1234");
        setPin.findViewById(R.id.btnSave).performClick();
        assertEquals(MPinLoginActivity.class.getName(), ServerSupport.nextActivity());

        Activity unlock = Robolectric.buildActivity(MPinLoginActivity.class).setup().get();
        // A PIN other than the saved 1234 is refused; the saved one opens home.
        type(unlock, R.id.etMpin, "4321");
        unlock.findViewById(R.id.btnLogin).performClick();
        assertEquals("Invalid M-Pin Entered.", ShadowToast.getTextOfLatestToast());
        type(unlock, R.id.etMpin, "1234");
        unlock.findViewById(R.id.btnLogin).performClick();
        assertEquals(MainActivity.class.getName(), ServerSupport.nextActivity());
    }

    @Test
    public void forgetTheMPinClearsItAndTheLogin() throws Exception {
        // Starts logged in with M-Pin 1234 saved; merely opening ForgetMPinActivity must clear
        // both and send the user to login.
        ServerSupport.login(context);
        prefs.edit().putString(Constants.SHARED_PREF_MPIN, "1234").commit();
        Activity unlock = Robolectric.buildActivity(MPinLoginActivity.class).setup().get();
        unlock.findViewById(R.id.tvForgetMPin).performClick();
        assertEquals(ForgetMPinActivity.class.getName(), ServerSupport.nextActivity());
        Robolectric.buildActivity(ForgetMPinActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), ServerSupport.nextActivity());
        assertNull(prefs.getString(Constants.SHARED_PREF_MPIN, null));
        assertNull(prefs.getString("mobile", null));
    }
}
