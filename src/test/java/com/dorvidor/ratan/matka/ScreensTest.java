/*
 * Robolectric tests that reach each screen the way the app opens it, against a server that
 * ServerSupport starts and logs into before every test. Helpers wait on the main looper for
 * adapters to fill, lay out RecyclerViews so their rows exist, read the next started activity, and
 * can restart the server with extra data records. The tests then compare texts, visibility,
 * started intents, dialogs, notifications and saved preferences with what that data should
 * produce.
 */
package com.dorvidor.ratan.matka;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ratan.matka.activities.JackpotGamesActivity;
import com.dorvidor.ratan.matka.activities.JackpotHomeActivity;
import com.dorvidor.ratan.matka.activities.JodiDigitActivity;
import com.dorvidor.ratan.matka.activities.RedBracketActivity;
import com.dorvidor.ratan.matka.activities.SingleDigitActivity;
import com.dorvidor.ratan.matka.activities.StarlineGamesActivity;
import com.dorvidor.ratan.matka.activities.StarlineHomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/** Home, passbook, histories, results, rates, starline, jackpot, support, settings and the info screens, each reached as the app opens it, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private Context context;
    /**
     * The app's preferences file, read and edited directly to set up or check login and wallet
     * state.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        ServerSupport.start();
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE);
        ServerSupport.login(context);
    }

    @After
    public void tearDown() {
        ServerSupport.stop();
    }

    /** Restarts the server on the shipped data plus these records (a later user record replaces the earlier one). */
    private void serverWith(String... records) throws Exception {
        // Copies into a temp file so stubs/matkaserver/data.txt itself is never changed, then
        // appends the records after its lines.
        Path data = Files.createTempFile("data", ".txt");
        data.toFile().deleteOnExit();
        Files.write(data, Files.readAllLines(Paths.get("stubs/matkaserver/data.txt")));
        Files.write(data, Arrays.asList(records), StandardOpenOption.APPEND);
        // The server is restarted on the new file and the login from setUp is repeated against it.
        ServerSupport.start(data);
        ServerSupport.login(context);
    }

    private static Intent next() throws InterruptedException {
        // A one-element array because the lambda cannot assign a local; it keeps the first started
        // activity the wait sees.
        Intent[] next = new Intent[1];
        ServerSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The row at this position, laid out so that it exists; null while the list lacks it. */
    private static View row(RecyclerView list, int position) {
        // Measured and laid out at a fixed 1000 by 2000 px on every call, since layout is what
        // creates rows and a list filled later needs a fresh pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static RecyclerView listOf(Activity screen, int id, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(id);
        // Waits for an exact count, so a list that is still filling does not pass early.
        ServerSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Clicks Accept, checks that only POST_NOTIFICATIONS was requested and that Robolectric
     * recorded the permission request activity, then hands the given answer to
     * onRequestPermissionsResult itself, since no system dialog answers under Robolectric, and
     * returns the next screen.
     */
    private static String acceptPermissions(int answer) throws Exception {
        ActivityAcceptPermission accept = Robolectric.buildActivity(ActivityAcceptPermission.class).setup().get();
        accept.findViewById(R.id.btnAccept).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(accept).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, asked.requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(accept).getNextStartedActivity().getAction());
        accept.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
        return ServerSupport.nextActivity();
    }

    @Test
    public void acceptAsksForNotificationsThenGoesHomeOrToLogin() throws Exception {
        // Logged in and granted goes home; with the preferences cleared and the request denied it
        // goes to login.
        assertEquals(MainActivity.class.getName(), acceptPermissions(PackageManager.PERMISSION_GRANTED));
        prefs.edit().clear().commit();
        assertEquals(LoginActivity.class.getName(), acceptPermissions(PackageManager.PERMISSION_DENIED));
    }

    @Test
    public void thePassbookPagesTheTransactionsByThree() throws Exception {
        // Restarts with an extra user record, then makes five withdrawal requests of 500, so the
        // passbook must list five transactions.
        serverWith("user|9999999999|123456|Test User|test@example.com|5000|1");
        for (int i = 0; i < 5; i++) {
            ServerSupport.post("withdraw_request.php", "mobile=" + ServerSupport.MOBILE + "&amount=500&mode=Bank");
        }
        Activity passbook = Robolectric.buildActivity(PassbookActivity.class,
                new Intent(context, PassbookActivity.class).putExtra("FragmentFrom", "BottomNavigation")).setup().get();
        RecyclerView list = listOf(passbook, R.id.recyclerview, 5);
        assertEquals("Withdraw Request : 500", text(row(list, 0).findViewById(R.id.tvDetails)));
        // With FragmentFrom set to BottomNavigation the bottom bar must show.
        assertEquals(View.VISIBLE, passbook.findViewById(R.id.bottomNavigation).getVisibility());
        // Pages start at positions 1 and 4: Next moves 1/5 to 4/5, a second Next finds no page
        // after 4 (4 + 3 > 5) and leaves it there, and Previous returns to 1/5.
        assertEquals("1/5", text(passbook.findViewById(R.id.btnCount)));
        passbook.findViewById(R.id.btnNext).performClick();
        passbook.findViewById(R.id.btnNext).performClick();
        assertEquals("4/5", text(passbook.findViewById(R.id.btnCount)));
        passbook.findViewById(R.id.btnPrevious).performClick();
        assertEquals("1/5", text(passbook.findViewById(R.id.btnCount)));
    }

    @Test
    public void theWinHistoryListsOnlyTheWinningBets() throws Exception {
        // Today's Kalyan result 123-68-459, with the date in the dd/MM/yyyy form the records use.
        serverWith("result|Kalyan|" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + "|123-68-459");
        // One jodi bet on 68 and 12 (amounts 10 and 20); only 68, the middle part of the result,
        // must be listed, as a win.
        ServerSupport.post("bet.php", "number=68,12&amount=10,20&types=,&bazar=Kalyan&total=30&game=jodi&timing=&mobile="
                + ServerSupport.MOBILE + "&session=" + ServerSupport.SESSION);
        Activity wins = Robolectric.buildActivity(WinHistoryActivity.class).setup().get();
        View win = row(listOf(wins, R.id.recyclerview, 1), 0);
        assertEquals("68 Win", text(win.findViewById(R.id.tvNumber)) + " " + text(win.findViewById(R.id.tvStatus)));
        assertEquals("1/1", text(wins.findViewById(R.id.btnCount)));
    }

    @Test
    public void theWinHistoryGivesUpOnAServerThatNeverAnswers() throws Exception {
        // Port 0 picks a free loopback port; connections queue in the socket's backlog and no
        // reply ever comes.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Constants.prefix = "http://localhost:" + silent.getLocalPort() + "/";
            Activity wins = Robolectric.buildActivity(WinHistoryActivity.class).setup().get();
            long deadline = System.currentTimeMillis() + 45000; // 10 s, then 20 s for the one retry
            // Idling the main looper lets Volley deliver its error callback; the loop ends at the
            // toast or at the deadline, after which the empty-list layout must show.
            while (!ShadowToast.showedToast("Check your internet connection") && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            assertEquals(View.VISIBLE, wins.findViewById(R.id.liLayNoListAvailableLayout).getVisibility());
        }
    }

    /**
     * Before a date is picked the first row shows - as its result; picking the given day in the
     * picker's fixed year and month must bring that day's name and result into the first row.
     */
    private static void assertResultAfterPicking(Class<? extends Activity> screen, int rows, int day, String name, String result) throws Exception {
        Activity results = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = listOf(results, R.id.rvResults, rows);
        assertEquals("-", text(row(list, 0).findViewById(R.id.tvResult)));
        results.findViewById(R.id.tvDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, Calendar.DECEMBER, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerSupport.waitFor(() -> row(list, 0) != null && result.equals(text(row(list, 0).findViewById(R.id.tvResult))));
        assertEquals(name, text(row(list, 0).findViewById(R.id.tvName)));
    }

    @Test
    public void theStarlineAndJackpotResultsShowThePickedDay() throws Exception {
        // Starline lists four slots and Jackpot three markets; each first row must show the data
        // for its picked day.
        assertResultAfterPicking(StarlineGameResultActivity.class, 4, 1, "10:00 AM", "123-6");
        assertResultAfterPicking(JackpotGameResultActivity.class, 3, 2, "Jackpot 1", "37");
    }

    @Test
    public void theStarlineAndJackpotResultsListNothingForAReplyWithoutData() throws Exception {
        // Every reply is now this canned failure, so both screens must end with an empty adapter
        // and no row.
        ServerSupport.startReplying("{\"success\":\"0\",\"msg\":\"No results\"}");
        assertNull(row(listOf(Robolectric.buildActivity(StarlineGameResultActivity.class).setup().get(), R.id.rvResults, 0), 0));
        assertNull(row(listOf(Robolectric.buildActivity(JackpotGameResultActivity.class).setup().get(), R.id.rvResults, 0), 0));
    }

    @Test
    public void theGameRatesShowThePayoutPerStake() throws Exception {
        Activity rates = Robolectric.buildActivity(GameRatesActivity.class).setup().get();
        // Rates are shown to two decimals; waiting on the first one covers the load.
        ServerSupport.waitFor(() -> "9.50".equals(text(rates.findViewById(R.id.tvSingleDigitRate))));
        assertEquals("95.00", text(rates.findViewById(R.id.tvRedBracketRate)));
        assertEquals("280.00", text(rates.findViewById(R.id.tvDoublePanaRate)));
        assertEquals("10000.00", text(rates.findViewById(R.id.tvFullSangamRate)));
    }

    @Test
    public void starlineOpensAnOpenSlotAndShowsAClosedOnesDialog() throws Exception {
        RecyclerView list = listOf(Robolectric.buildActivity(StarlineHomeActivity.class).setup().get(), R.id.recyclerview, 4);
        // The first slot is closed: it shows a dialog naming the slot and starts nothing. The
        // second is open and starts the games screen, whose title joins the slot time and
        // STARLINE.
        row(list, 0).findViewById(R.id.liLayPlayGame).performClick();
        assertEquals("10:00 AM", text(ShadowDialog.getLatestDialog().findViewById(R.id.tvName)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        row(list, 1).findViewById(R.id.liLayPlayGame).performClick();
        Intent slot = next();
        assertEquals(StarlineGamesActivity.class.getName(), slot.getComponent().getClassName());
        Activity games = Robolectric.buildActivity(StarlineGamesActivity.class, slot).setup().get();
        assertEquals("11:00 AM STARLINE", text(games.findViewById(R.id.title)));
        games.findViewById(R.id.ivSingleDigit).performClick();
        assertEquals(SingleDigitActivity.class.getName(), ServerSupport.nextActivity());
    }

    @Test
    public void jackpotOpensAnOpenMarketAndItsJodiDigitGame() throws Exception {
        // Opening the second market carries its name through the games screen into the Jodi Digit
        // intent as market.
        RecyclerView list = listOf(Robolectric.buildActivity(JackpotHomeActivity.class).setup().get(), R.id.recyclerview, 3);
        assertEquals("Jackpot 2", text(row(list, 1).findViewById(R.id.tvName)));
        row(list, 1).findViewById(R.id.liLayPlayGame).performClick();
        Intent market = next();
        assertEquals(JackpotGamesActivity.class.getName(), market.getComponent().getClassName());
        Robolectric.buildActivity(JackpotGamesActivity.class, market).setup().get().findViewById(R.id.ivJodiDigit).performClick();
        Intent jodi = next();
        assertEquals(JodiDigitActivity.class.getName(), jodi.getComponent().getClassName());
        assertEquals("Jackpot 2", jodi.getStringExtra("market"));
    }

    @Test
    public void aRedBracketBetEndsOnThankYouAndAnInvalidOneIsRefused() throws Exception {
        Activity bet = Robolectric.buildActivity(RedBracketActivity.class, new Intent(context, RedBracketActivity.class)
                .putExtra("game", "jodi").putExtra("market", "Kalyan").putExtra("open_av", "1")).setup().get();
        TextView bracket = bet.findViewById(R.id.autoCompleteTvDigit);
        bracket.setText("12");
        ((TextView) bet.findViewById(R.id.etPoints)).setText("10");
        // 12 is refused with a field error; 27 is added, submitted through the confirm dialog,
        // leads to the thank-you screen and is stored as a jodi bet on Kalyan.
        bet.findViewById(R.id.btnAdd).performClick();
        assertEquals("Please Enter Valid Red Bracket.", String.valueOf(bracket.getError()));
        bracket.setText("27");
        bet.findViewById(R.id.btnAdd).performClick();
        bet.findViewById(R.id.btnSubmit).performClick();
        ServerSupport.clickInLatestDialog(R.id.btnSubmit);
        assertEquals(thankyou.class.getName(), ServerSupport.nextActivity());
        assertTrue(ServerSupport.post("games.php", "mobile=" + ServerSupport.MOBILE).contains("\"bazar\":\"Kalyan\",\"number\":\"27\",\"game\":\"jodi\""));
    }

    @Test
    public void supportOffersTheChatOnResumeCancelGoesHomeAndMyBidsTabOpensThem() throws Exception {
        // setup shows the options dialog; Deposit closes it and opens the chat, and coming back
        // (pause then resume) shows it again. Cancel goes home, and a fresh screen's My Bids tab
        // opens MyBidsActivity.
        ActivityController<SupportActivity> support = Robolectric.buildActivity(SupportActivity.class).setup();
        Dialog options = ShadowDialog.getLatestDialog();
        ServerSupport.clickInLatestDialog(R.id.btnDeposit);
        assertFalse(options.isShowing());
        assertEquals(SalesIQActivity.class.getName(), ServerSupport.nextActivity());
        support.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ServerSupport.clickInLatestDialog(R.id.btnCancel);
        assertEquals(MainActivity.class.getName(), ServerSupport.nextActivity());
        BottomNavigationView tabs = Robolectric.buildActivity(SupportActivity.class).setup().get().findViewById(R.id.bottomNavigation);
        tabs.setSelectedItemId(R.id.mMyBids);
        assertEquals(MyBidsActivity.class.getName(), ServerSupport.nextActivity());
    }

    @Test
    public void theNotificationSwitchPostsOrCancelsAndIsSaved() {
        View notifications = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.swMainNotification);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        notifications.performClick(); // on by default: off, then on
        notifications.performClick();
        // Switching on posts notification id 1; switching off leaves none, and a new settings
        // screen must show the switch off, so the state is stored.
        assertNotNull(shadowOf(manager).getNotification(1));
        notifications.performClick();
        assertEquals(0, shadowOf(manager).size());
        assertFalse(((Switch) Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.swMainNotification)).isChecked());
    }

    @Test
    public void theInfoScreensShowWhatsappCountIdeaOpenVideosAndShowTheWallet() throws Exception {
        Robolectric.buildActivity(splash.class).setup();
        ServerSupport.nextActivity(); // splash has stored the server's config
        // The WhatsApp number must come from that config; the idea box counts 10 of 500 characters
        // for More games; the Hindi card opens the video screen; the notifications screen shows
        // the wallet to two decimals.
        assertEquals("9876543210", text(Robolectric.buildActivity(NoticeBoardRulesActivity.class).setup().get().findViewById(R.id.tvWhatAppNo)));
        Activity idea = Robolectric.buildActivity(YourIdeaActivity.class).setup().get();
        ((TextView) idea.findViewById(R.id.submitYourIdea)).setText("More games");
        assertEquals("10/500", text(idea.findViewById(R.id.charCounter)));
        Robolectric.buildActivity(VideosActivity.class).setup().get().findViewById(R.id.cvHindi).performClick();
        assertEquals(VideoDisplayActivity.class.getName(), ServerSupport.nextActivity());
        assertEquals("1000.00", text(Robolectric.buildActivity(NotificationsActivity.class).setup().get().findViewById(R.id.tvlatBalance)));
    }

    @Test
    public void homeOpensEachOfItsScreens() throws Exception {
        // Wallet set to 0 first, so the wait proves the home screen fetched and stored the
        // server's 1000.
        prefs.edit().putString("wallet", "0").commit();
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerSupport.waitFor(() -> "1000".equals(prefs.getString("wallet", null)));
        // buttons and screens pair up by index.
        int[] buttons = {R.id.btnStarline, R.id.btnJackpot, R.id.btnGameRates, R.id.btnNoticeBoard, R.id.btnNotifications,
                R.id.btnSettings, R.id.btnVideos, R.id.btnYourIdea, R.id.btnRedBracket};
        Class<?>[] screens = {StarlineHomeActivity.class, JackpotHomeActivity.class, GameRatesActivity.class, NoticeBoardRulesActivity.class,
                NotificationsActivity.class, SettingsActivity.class, VideosActivity.class, YourIdeaActivity.class, RedBracketActivity.class};
        Intent opened = null;
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            opened = next();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
        // The last button, Red Bracket, must pass market Kalyan.
        assertEquals("Kalyan", opened.getStringExtra("market"));
    }
}
