/*
 * Robolectric tests of single outcomes on the bet, history and result screens: each starts the
 * server and logs in through ServerSupport, builds one screen, drives its fields, buttons and
 * dialogs, and checks what the server then holds or what the screen lists. Bets are read back by
 * posting to games.php and searching the raw JSON reply for the expected number and game.
 */
package com.dorvidor.ratan.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ratan.matka.activities.PenalGroupActivity;
import com.dorvidor.ratan.matka.activities.SingleDigitActivity;
import com.dorvidor.ratan.matka.activities.SinglePanaBulkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Faults the app once had: each test fails without its fix. */
@RunWith(RobolectricTestRunner.class)
public class RegressionTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        ServerSupport.start();
        context = RuntimeEnvironment.getApplication();
        ServerSupport.login(context);
    }

    @After
    public void tearDown() {
        ServerSupport.stop();
    }

    /**
     * Builds a bet screen with the extras of the 11:00 AM Starline slot, market Starline and
     * open_av 1, plus the given game code.
     */
    private Activity starlineScreen(Class<? extends Activity> screen, String game) {
        Intent intent = new Intent(context, screen).putExtra("StarlineGameName", "11:00 AM").putExtra("market", "Starline")
                .putExtra("game", game).putExtra("time", "11:00 AM").putExtra("open_av", "1");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Raw reply text, so checks can match JSON fragments such as "number":"478".
     */
    private static String betsOnServer() {
        return ServerSupport.postQuietly("games.php", "mobile=" + ServerSupport.MOBILE);
    }

    /**
     * Works on the most recent dialog, so the click that opens the date picker must come just
     * before; the positive button applies the date.
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Lays the list out so that its rows exist to be found. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // An exact 1000 by 2000 px measure and layout make the RecyclerView create its rows;
        // without them findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aBulkBetOnDigitNineSends478() throws Exception {
        // Ten points on digit 9: 478 (4+7+8 = 19, last digit 9) must reach the server and 578 (sum
        // 20, last digit 0) must not.
        Activity bulk = starlineScreen(SinglePanaBulkActivity.class, "singlepatti");
        ((EditText) bulk.findViewById(R.id.etPoints)).setText("10");
        bulk.findViewById(R.id.btn9).performClick();
        bulk.findViewById(R.id.btnSubmit).performClick();
        ServerSupport.clickInLatestDialog(R.id.btnSubmit);
        ServerSupport.waitFor(() -> betsOnServer().contains("\"number\":\"478\""));
        assertFalse(betsOnServer().contains("\"number\":\"578\""));
    }

    @Test
    public void deletingTwoRowsRemovesTheTwoChosenBets() {
        Activity bet = starlineScreen(SingleDigitActivity.class, "single");
        for (String digit : new String[]{"1", "2", "3"}) {
            ((EditText) bet.findViewById(R.id.etDigit)).setText(digit);
            ((EditText) bet.findViewById(R.id.etPoints)).setText("10");
            bet.findViewById(R.id.btnAdd).performClick();
        }
        RecyclerView list = bet.findViewById(R.id.recycleView);
        // Taken before any delete: once the first row goes, positions shift by one, so holding the
        // third row's view makes the second click remove the bet on 3 and leave only the bet on 2.
        View deleteThird = row(list, 2).itemView.findViewById(R.id.ivDelete);
        row(list, 0).itemView.findViewById(R.id.ivDelete).performClick();
        deleteThird.performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1", ((TextView) bet.findViewById(R.id.tvBids)).getText().toString());
    }

    @Test
    public void theTriplePanaGroupSendsTripleZero() throws Exception {
        // Empty game extra; 000 entered in the group screen must be stored with game triplepatti,
        // and the reply must not hold the word invalid.
        Activity group = starlineScreen(PenalGroupActivity.class, "");
        ((EditText) group.findViewById(R.id.autoCompleteTvDigit)).setText("000");
        ((EditText) group.findViewById(R.id.etPoints)).setText("10");
        group.findViewById(R.id.btnAdd).performClick();
        group.findViewById(R.id.btnSubmit).performClick();
        ServerSupport.clickInLatestDialog(R.id.btnSubmit);
        ServerSupport.waitFor(() -> betsOnServer().contains("\"number\":\"000\",\"game\":\"triplepatti\""));
        assertFalse(betsOnServer().contains("invalid"));
    }

    @Test
    public void theBidHistoryFilterSendsThePickedDate() throws Exception {
        // A bet placed directly through bet.php today; the filter must list none for yesterday and
        // exactly that one for today.
        ServerSupport.post("bet.php", "number=5&amount=10&types=&bazar=Starline&total=10&game=single&timing=11:00 AM&mobile="
                + ServerSupport.MOBILE + "&session=" + ServerSupport.SESSION);
        Activity history = Robolectric.buildActivity(StarlineBidHistory.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerview);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        history.findViewById(R.id.liLayFilter).performClick();
        pickDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        // The adapter may still be null before the first reply, hence the null check.
        ServerSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 0);
        Calendar today = Calendar.getInstance();
        history.findViewById(R.id.liLayFilter).performClick();
        pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        ServerSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aResultScreenShowsThePickedDaysResults() throws Exception {
        Activity results = Robolectric.buildActivity(GameResultActivity.class).setup().get();
        RecyclerView list = results.findViewById(R.id.rvResults);
        // Three rows for the default day; after picking another day, the first row must show that
        // day's 123-68-459 and the label must begin with the picked day and month in dd/MM form.
        ServerSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        results.findViewById(R.id.tvDate).performClick();
        pickDate(2026, Calendar.DECEMBER, 1);
        ServerSupport.waitFor(() -> {
            RecyclerView.ViewHolder first = row(list, 0);
            return first != null && "123-68-459".contentEquals(((TextView) first.itemView.findViewById(R.id.tvResult)).getText());
        });
        assertTrue(((TextView) results.findViewById(R.id.tvDate)).getText().toString().startsWith("01/12/"));
    }
}
