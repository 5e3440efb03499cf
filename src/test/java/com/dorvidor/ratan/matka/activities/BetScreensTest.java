/*
 * Drives the Starline and Jackpot bet screens under Robolectric against the server that
 * ServerSupport starts and logs into before each test and stops after it. Each test builds one
 * screen with the intent extras it expects and types entries through add. It then either checks
 * the refusal, shown as a toast or a field error, or calls place. place submits, confirms in the
 * dialog and reads the recorded bets back from games.php. The expected sets spell out each
 * screen's number rule, so a change to a screen's generator shows up as a set mismatch.
 */
package com.dorvidor.ratan.matka.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ratan.matka.Constants;
import com.dorvidor.ratan.matka.LoginActivity;
import com.dorvidor.ratan.matka.R;
import com.dorvidor.ratan.matka.ServerSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * The bet screens of the Starline and Jackpot tiles: each picks its numbers by its rule,
 * refuses an invalid entry, and places the bet on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BetScreensTest {

    @Before
    public void setUp() throws Exception {
        // start runs first so that login has a running server to reach.
        ServerSupport.start();
        ServerSupport.login(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Stopping after every test lets the next setUp start the server again from scratch.
        ServerSupport.stop();
    }

    /** The screen as StarlineGamesActivity starts it for the 11:00 AM slot. */
    private static Activity starline(Class<? extends Activity> screen, String game) {
        // setup() takes the activity through create, start and resume, so its views can be looked
        // up straight away.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("StarlineGameName", "11:00 AM").putExtra("market", "Starline").putExtra("game", game)
                .putExtra("time", "11:00 AM").putExtra("open_av", "1")).setup().get();
    }

    /**
     * Points are set to 10 on every call, so every bet added through here is for 10 points, which
     * is the amount place checks for.
     */
    private static void add(Activity a, int field, String text) {
        ((TextView) a.findViewById(field)).setText(text);
        ((TextView) a.findViewById(R.id.etPoints)).setText("10");
        a.findViewById(R.id.btnAdd).performClick();
    }

    private static String error(Activity a, int field) {
        // String.valueOf turns a null error into the text "null", so a field with no error fails
        // the equality check instead of throwing.
        return String.valueOf(((TextView) a.findViewById(field)).getError());
    }

    /** Submits and confirms; returns the numbers the server recorded, each for 10 points on game and bazar. */
    private static Set<String> place(Activity a, String game, String bazar) throws Exception {
        // The first click opens the confirmation dialog; the second click, on that dialog's own
        // btnSubmit, sends the bets.
        a.findViewById(R.id.btnSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        // A one-element array lets the lambda keep the last reply for the loop below.
        JSONArray[] bets = new JSONArray[1];
        // Polls games.php until it lists at least one bet; a request or parse failure is rethrown
        // unchecked, so it fails the test instead of being retried.
        ServerSupport.waitFor(() -> {
            try {
                bets[0] = new JSONObject(ServerSupport.post("games.php", "mobile=" + ServerSupport.MOBILE)).getJSONArray("data");
                return bets[0].length() > 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The TreeSet drops duplicates, so a number recorded twice appears once in the result.
        Set<String> numbers = new TreeSet<>();
        for (int i = 0; i < bets[0].length(); i++) {
            JSONObject bet = bets[0].getJSONObject(i);
            // Each bet's amount, game and bazar are compared as one string, so a mismatch shows
            // all three at once.
            assertEquals("10 " + game + " " + bazar, bet.getString("amount") + " " + bet.getString("game") + " " + bet.getString("bazar"));
            numbers.add(bet.getString("number"));
        }
        return numbers;
    }

    private static Set<String> set(String numbers) {
        // Splits on single spaces, e.g. "127 190" gives the set {127, 190}.
        return new TreeSet<>(Arrays.asList(numbers.split(" ")));
    }

    @Test
    public void singlePanaBetsSinglePanasOnly() throws Exception {
        Activity a = starline(SinglePanaActivity.class, "singlepatti");
        add(a, R.id.autoCompleteTvDigit, "127");
        // 112 is refused with a toast and not added, so only 127 and 190 reach the server.
        add(a, R.id.autoCompleteTvDigit, "112");
        assertEquals("Please Enter Valid Single Pana", ShadowToast.getTextOfLatestToast());
        add(a, R.id.autoCompleteTvDigit, "190");
        assertEquals(set("127 190"), place(a, "singlepatti", "Starline"));
    }

    @Test
    public void doublePanaBetsDoublePanasOnly() throws Exception {
        Activity a = starline(DoublePanaActivity.class, "doublepatti");
        add(a, R.id.autoCompleteTvDigit, "100");
        // 123 is refused here, while 100 and 550 are kept.
        add(a, R.id.autoCompleteTvDigit, "123");
        assertEquals("Please Enter Valid Single Pana", ShadowToast.getTextOfLatestToast());
        add(a, R.id.autoCompleteTvDigit, "550");
        assertEquals(set("100 550"), place(a, "doublepatti", "Starline"));
    }

    @Test
    public void choicePanaBetsTheTickedPanasOfTheDigit() throws Exception {
        Activity a = starline(ChoicePanaSPDPActivity.class, "singlepatti");
        // The triple-pana box is hidden on this screen, leaving only SP and DP to tick.
        assertEquals(View.GONE, a.findViewById(R.id.chBxTP).getVisibility());
        add(a, R.id.etDigit, "5");
        // With no box ticked, the add is refused with a toast.
        assertEquals("Please Select SP/DP/TP Type", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.chBxSP)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.chBxDP)).setChecked(true);
        add(a, R.id.etDigit, "5");
        // Digit 5 with SP and DP ticked gives the 12 single and 9 double panas whose digit sum
        // ends in 5, e.g. 1+5+9 = 15 and 3+6+6 = 15.
        assertEquals(set("140 159 168 230 249 258 267 348 357 456 690 780 113 122 177 339 366 447 500 799 889"),
                place(a, "singlepatti", "Starline"));
    }

    @Test
    public void spMotorBetsTheSinglePanasOfTheDigits() throws Exception {
        Activity a = starline(SPMotorActivity.class, "singlepatti");
        add(a, R.id.etDigit, "1123");
        // An entry with a repeated digit is refused with a field error.
        assertEquals("Please Enter Valid Digits", error(a, R.id.etDigit));
        add(a, R.id.etDigit, "1234");
        // Every choice of three distinct digits from 1234, C(4,3) = 4 panas, each written in
        // ascending order.
        assertEquals(set("123 124 134 234"), place(a, "singlepatti", "Starline"));
    }

    @Test
    public void dpMotorBetsTheDoublePanasOfTheDigits() throws Exception {
        Activity a = starline(DPMotorActivity.class, "doublepatti");
        add(a, R.id.etDigit, "123");
        // Three digits are refused, while four are accepted below.
        assertEquals("Please Enter Valid Digits", error(a, R.id.etDigit));
        add(a, R.id.etDigit, "1234");
        // Each of the 6 digit pairs from 1234 gives two panas, one with the smaller digit doubled
        // and one with the larger, e.g. 1 and 2 give 112 and 122, so 12 in all.
        assertEquals(set("112 113 114 122 133 144 223 224 233 244 334 344"), place(a, "doublepatti", "Starline"));
    }

    @Test
    public void twoDigitPanelBetsThePanasHoldingBothDigits() throws Exception {
        Activity a = starline(TwoDigitPanelActivity.class, "");
        add(a, R.id.etDigit, "1");
        // A single digit is refused.
        assertEquals("Please Enter Valid Digits", error(a, R.id.etDigit));
        add(a, R.id.etDigit, "12");
        // For 12 the set holds the two panas with a doubled digit, 112 and 122, plus 12 followed
        // by each other digit, 120 and 123 to 129: ten in all.
        assertEquals(set("112 122 120 123 124 125 126 127 128 129"), place(a, "", "Starline"));
    }

    @Test
    public void digitBasedJodiBetsTheJodisOfTheLeftOrRightDigit() throws Exception {
        // This Jackpot screen gets GameName in its intent instead of StarlineGameName.
        Activity a = Robolectric.buildActivity(DigitBasedJodiActivity.class, new Intent(RuntimeEnvironment.getApplication(), DigitBasedJodiActivity.class)
                .putExtra("GameName", "Digit Based Jodi King Jackpot").putExtra("market", "Jackpot 2")
                .putExtra("game", "jodi").putExtra("open_av", "1")).setup().get();
        // With both the left and the right digit empty, the add is refused.
        add(a, R.id.etDigit, "");
        assertEquals("Please Enter Left Or Right Digit", error(a, R.id.etDigit));
        ((TextView) a.findViewById(R.id.etRightDigit)).setText("7");
        add(a, R.id.etDigit, "3");
        // Left 3 gives 30 to 39 and right 7 gives 07 to 97; 37 is in both, so the set holds 19
        // numbers.
        assertEquals(set("30 31 32 33 34 35 36 37 38 39 07 17 27 47 57 67 77 87 97"), place(a, "jodi", "Jackpot 2"));
    }

    @Test
    public void aDisabledAccountsJodiBetOpensLoginOnceWithOneMessage() throws Exception {
        // Both jodi screens run the same steps; each pass logs in again and resets the toast
        // count, so the counts below cover that screen only.
        for (Class<? extends Activity> screen : Arrays.asList(GroupJodiActivity.class, JodiDigitActivity.class)) {
            ServerSupport.login(RuntimeEnvironment.getApplication());
            // commit writes synchronously, so the bet sent below already carries this mobile
            // number.
            RuntimeEnvironment.getApplication().getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).edit()
                    .putString("mobile", "7777777777").commit();
            ShadowToast.reset();
            Activity a = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("GameName", "Jodi").putExtra("market", "Jackpot 2").putExtra("game", "jodi")).setup().get();
            add(a, R.id.etDigit, "12");
            a.findViewById(R.id.btnSubmit).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
            ServerSupport.waitForToast("Your account temporarily disabled by admin");
            // LoginActivity must be the screen ServerSupport reports as started, and Robolectric's
            // queue must then hold no other start.
            assertEquals(LoginActivity.class.getName(), ServerSupport.nextActivity());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // The disabled-account message must be the only toast since the reset.
            assertEquals(1, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void jackpotMarketsShowTheEmptyListForAReplyWithoutJodiOrData() throws Exception {
        // Every request now gets this reply, which has neither a jodi nor a data field.
        ServerSupport.startReplying("{\"success\":\"0\",\"msg\":\"Session expired\"}");
        Activity a = Robolectric.buildActivity(JackpotHomeActivity.class).setup().get();
        View empty = a.findViewById(R.id.liLayNoListAvailableLayout);
        // The empty-list layout must become visible once that reply is handled; waitFor keeps
        // polling until it does.
        ServerSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void spDpTpKeepsTheBetsOfEveryAddAndMergesARepeatedPana() {
        Activity a = starline(SPDPTPActivity.class, "singlepatti");
        ((CheckBox) a.findViewById(R.id.chBxSP)).setChecked(true);
        add(a, R.id.etDigit, "5");
        add(a, R.id.etDigit, "6");
        add(a, R.id.etDigit, "6");
        // Digits 5 and 6 give 12 panas each at 10 points; the second 6 adds no rows but raises
        // each 6 pana to 20, so 24 bets and 12×10 + 12×20 = 360 points.
        assertEquals("24 bets, 360 points", ((TextView) a.findViewById(R.id.tvBids)).getText() + " bets, "
                + ((TextView) a.findViewById(R.id.tvPoints)).getText() + " points");
    }

    @Test
    public void aPanaGroupBetThatCannotBeSentKeepsItsBetsAndShowsNoSuccess() throws Exception {
        Activity a = starline(PenalGroupActivity.class, "");
        add(a, R.id.autoCompleteTvDigit, "111");
        // The server stops after the add, so the submit below cannot reach it.
        ServerSupport.stop();
        a.findViewById(R.id.btnSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        // The screen is expected to show four toasts for the failed send.
        ServerSupport.waitFor(() -> ShadowToast.shownToastCount() == 4);
        // The four rows listed after adding 111 are still there.
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        // The latest dialog has no bOk view, so no success dialog was shown.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.bOk));
    }

    @Test
    public void aPlacedBulkBetClearsTheDigitLabels() throws Exception {
        Activity a = starline(SingleDigitBulkActivity.class, "single");
        ((TextView) a.findViewById(R.id.etPoints)).setText("10");
        // Tapping a digit tile while points are set fills that digit's label with those points.
        a.findViewById(R.id.reLay3).performClick();
        a.findViewById(R.id.reLay7).performClick();
        TextView three = a.findViewById(R.id.tv3Points);
        assertEquals("10", three.getText().toString());
        assertEquals(set("3 7"), place(a, "single", "Starline"));
        // After placing, the bottom bar hides, and by then both labels must be empty.
        ServerSupport.waitFor(() -> a.findViewById(R.id.liLayBottomLayout).getVisibility() == View.GONE);
        assertEquals("", three.getText().toString());
        assertEquals("", ((TextView) a.findViewById(R.id.tv7Points)).getText().toString());
    }

    @Test
    public void triplePanaBetsTripleZero() throws Exception {
        Activity a = starline(TriplePanaActivity.class, "triplepatti");
        // 000 is accepted and recorded unchanged.
        add(a, R.id.autoCompleteTvDigit, "000");
        assertEquals(set("000"), place(a, "triplepatti", "Starline"));
    }
}
