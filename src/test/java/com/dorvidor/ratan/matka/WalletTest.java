package com.dorvidor.ratan.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ratan.matka.activities.GroupJodiActivity;
import com.dorvidor.ratan.matka.activities.SingleDigitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Bets and withdraw requests against the stand-in server, and the screens that list them. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        ServerSupport.start();
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE);
        // Login both registers SESSION on the server and stores mobile, session and a wallet of
        // "1000" locally, which the amounts below start from.
        ServerSupport.login(context);
    }

    @After
    public void tearDown() {
        ServerSupport.stop();
    }

    /**
     * The id must be an EditText; any other view type fails the cast.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Places single-digit bets of 20 on 5 and 30 on 7 on the 11:00 AM starline slot. */
    private static void betOnSingleDigits() {
        // The bet screen is started with an explicit intent carrying the starline slot, market and
        // game extras, since no earlier screen is used to reach it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleDigitActivity.class)
                .putExtra("StarlineGameName", "11:00 AM").putExtra("market", "Starline").putExtra("game", "single")
                .putExtra("time", "11:00 AM").putExtra("open_av", "1");
        Activity bet = Robolectric.buildActivity(SingleDigitActivity.class, intent).setup().get();
        type(bet, R.id.etDigit, "5");
        type(bet, R.id.etPoints, "20");
        // Each btnAdd click adds the current digit and points, so two clicks leave two bets for
        // the one submission.
        bet.findViewById(R.id.btnAdd).performClick();
        type(bet, R.id.etDigit, "7");
        type(bet, R.id.etPoints, "30");
        bet.findViewById(R.id.btnAdd).performClick();
        bet.findViewById(R.id.btnSubmit).performClick();
        // This btnSubmit is the confirmation dialog's button, looked up in the dialog rather than
        // the activity, and it is what sends the bets.
        ServerSupport.clickInLatestDialog(R.id.btnSubmit);
    }

    @Test
    public void aBetLowersTheWalletThatHomeShowsNext() throws Exception {
        betOnSingleDigits();
        // Polling games.php for the second digit ensures the server recorded the bets before home
        // is opened, so home reads the lowered wallet.
        ServerSupport.waitFor(() -> ServerSupport.postQuietly("games.php", "mobile=" + ServerSupport.MOBILE).contains("\"number\":\"7\""));
        TextView balance = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tvlatBalance);
        // 1000 minus the two bets of 20 and 30 gives 950.
        ServerSupport.waitFor(() -> "950".contentEquals(balance.getText()));
    }

    @Test
    public void aSessionMismatchSendsTheUserToLogin() throws Exception {
        // The server still holds SESSION from login, so this differing local session makes the bet
        // request fail the session check.
        prefs.edit().putString("session", "another-device").commit();
        betOnSingleDigits();
        ServerSupport.waitForToast("Session expired ! Please login again");
        assertEquals(LoginActivity.class.getName(), ServerSupport.nextActivity());
        // The app must clear the stored mobile as well as show the login screen, or the splash
        // would route straight back home.
        assertEquals(null, prefs.getString("mobile", null));
    }

    @Test
    public void aWithdrawFromTheFundsScreenLowersTheWalletAndIsListed() throws Exception {
        Activity funds = Robolectric.buildActivity(FundsActivity.class).setup().get();
        funds.findViewById(R.id.btnWithdraw).performClick();
        // nextActivity takes the started intent off the queue, and the withdraw screen is then
        // built by hand, since Robolectric does not launch it.
        assertEquals(WithdrawFundActivity.class.getName(), ServerSupport.nextActivity());
        Activity withdraw = Robolectric.buildActivity(WithdrawFundActivity.class).setup().get();
        type(withdraw, R.id.etAmount, "600");
        ((RadioButton) withdraw.findViewById(R.id.radioBtnBank)).setChecked(true);
        withdraw.findViewById(R.id.btnSendRequest).performClick();
        // 1000 minus the 600 withdrawn leaves 400, which the app stores once the server accepts
        // the request.
        ServerSupport.waitFor(() -> "400".equals(prefs.getString("wallet", null)));

        funds = Robolectric.buildActivity(FundsActivity.class).setup().get();
        RecyclerView list = funds.findViewById(R.id.recyclerview);
        // One list item is the single withdraw request just made.
        ServerSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("400", ((TextView) funds.findViewById(R.id.tvlatBalance)).getText().toString());
    }

    @Test
    public void theWithdrawScreenChecksAmountModeAndUpiId() {
        Activity withdraw = Robolectric.buildActivity(WithdrawFundActivity.class).setup().get();
        EditText amount = withdraw.findViewById(R.id.etAmount);
        type(withdraw, R.id.etAmount, "5000");
        withdraw.findViewById(R.id.btnSendRequest).performClick();
        // 5000 exceeds the stored wallet of 1000, so the amount field shows an error, and with no
        // mode chosen a toast asks for one.
        assertEquals("You Don't Have Enough Coin Balance", amount.getError().toString());
        assertEquals("Please Select Withdrawal Mode.", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.etAmount, "100");
        ((RadioButton) withdraw.findViewById(R.id.radioBtnGPay)).setChecked(true);
        withdraw.findViewById(R.id.btnSendRequest).performClick();
        // 100 is below the minimum, and choosing GPay requires the UPI ID field, which was left
        // empty.
        assertEquals("Coins Must Be More Than 500.0 To Withdraw.", amount.getError().toString());
        assertEquals("Please Enter UPI ID", ((EditText) withdraw.findViewById(R.id.etUPIId)).getError().toString());
    }

    @Test
    public void theCallIconDialsAndCallsOnlyWithThePhonePermission() {
        Activity withdraw = Robolectric.buildActivity(WithdrawFundActivity.class).setup().get();
        withdraw.findViewById(R.id.liLayWhatsApp).performClick();
        // The WhatsApp row opens a dialog whose call icon starts the dial or call intent.
        ServerSupport.clickInLatestDialog(R.id.ivCall);
        // Without CALL_PHONE granted, the app only opens the dialer.
        assertEquals(Intent.ACTION_DIAL, shadowOf(withdraw).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        withdraw.findViewById(R.id.liLayWhatsApp).performClick();
        ServerSupport.clickInLatestDialog(R.id.ivCall);
        // With the permission granted, the same click places the call directly.
        assertEquals(Intent.ACTION_CALL, shadowOf(withdraw).getNextStartedActivity().getAction());
    }

    @Test
    public void theBidHistoryListsTheBetsPlaced() throws Exception {
        betOnSingleDigits();
        ServerSupport.waitFor(() -> ServerSupport.postQuietly("games.php", "mobile=" + ServerSupport.MOBILE).contains("\"number\":\"7\""));
        Activity myBids = Robolectric.buildActivity(MyBidsActivity.class).setup().get();
        myBids.findViewById(R.id.cvBidHistory).performClick();
        // The started intent is read before the history screen is built, so this records what the
        // bid-history card launched.
        String history = ServerSupport.nextActivity();
        RecyclerView list = Robolectric.buildActivity(StarlineBidHistory.class).setup().get().findViewById(R.id.recyclerview);
        // Two entries match the two single-digit bets placed above.
        ServerSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(StarlineBidHistory.class.getName(), history);
    }

    @Test
    public void aGroupJodiBetEndsOnThankYouWhichLeadsHome() throws Exception {
        Intent intent = new Intent(context, GroupJodiActivity.class).putExtra("GameName", "Group Jodi King Jackpot")
                .putExtra("market", "Jackpot 2").putExtra("game", "jodi").putExtra("open_av", "1");
        Activity bet = Robolectric.buildActivity(GroupJodiActivity.class, intent).setup().get();
        type(bet, R.id.etDigit, "12");
        type(bet, R.id.etPoints, "10");
        bet.findViewById(R.id.btnAdd).performClick();
        bet.findViewById(R.id.btnSubmit).performClick();
        ServerSupport.clickInLatestDialog(R.id.btnSubmit);
        // Here nextActivity is asserted before the server check, because the thank-you screen
        // follows the submission.
        assertEquals(thankyou.class.getName(), ServerSupport.nextActivity());
        // A direct post confirms the jodi bet on 12 reached the server.
        assertTrue(ServerSupport.post("games.php", "mobile=" + ServerSupport.MOBILE).contains("\"number\":\"12\""));
        Robolectric.buildActivity(thankyou.class).setup().get().findViewById(R.id.btnHome).performClick();
        assertEquals(MainActivity.class.getName(), ServerSupport.nextActivity());
    }
}
