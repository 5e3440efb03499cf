/*
 * Robolectric tests of the support chat: each test opens SupportActivity, picks Deposit in its
 * dialog and builds the chat library's SalesIQActivity from the intent that click started, then
 * sends messages or broadcasts to it and waits for the rows and effects that arrive
 * asynchronously.
 */
package com.dorvidor.ratan.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Support screen → Deposit → the chat screen, and sending messages there. */
@RunWith(RobolectricTestRunner.class)
public class ChatJoinTest {

    /**
     * The chat screen under test, built anew before each test.
     */
    private SalesIQActivity chat;

    @Before
    public void openChatFromSupport() {
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.buildContentProvider(MobilistenInitProvider.class).create();
        Robolectric.buildActivity(SupportActivity.class).setup();
        ServerSupport.clickInLatestDialog(R.id.btnDeposit);
        // Building from the started intent gives the chat screen the same intent, with its extras,
        // that the Deposit click produced.
        chat = Robolectric.buildActivity(SalesIQActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    private void send(String text) {
        ((EditText) chat.findViewById(R.id.siq_msg_input)).setText(text);
        // Clicking the send layout is what submits; setText alone sends nothing.
        chat.findViewById(R.id.siq_send_layout).performClick();
    }

    private RecyclerView rows() {
        return chat.findViewById(R.id.siq_chatmessagesrecylerview);
    }

    /** The row that shows this message's text, or null while there is none. */
    private View rowShowing(String text) {
        for (int i = 0; i < rows().getChildCount(); i++) {
            View message = rows().getChildAt(i).findViewById(R.id.textMessageView);
            if (message instanceof TextView && ((TextView) message).getText().toString().equals(text)) {
                return rows().getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Reads a row's child as text, or as content description when it is not a TextView (the status
     * icon reports Message sent that way); null when the row or the child is missing.
     */
    private String field(View row, int id) {
        View view = row == null ? null : row.findViewById(id);
        return view == null ? null : view instanceof TextView ? ((TextView) view).getText().toString() : String.valueOf(view.getContentDescription());
    }

    /**
     * Y position on screen, used to tell which of two rows sits lower.
     */
    private int screenY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    @Test
    public void depositOpensTheChatTitledOnlineInTheOnlineDepartment() {
        assertEquals("Online", chat.getSupportActionBar().getTitle());
        ChatFragment fragment = (ChatFragment) chat.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Online", fragment.getSalesIQChat().getDepartmentName());
    }

    @Test
    public void sentMessagesShowAsRowsNewestLowestWithTimeAndStatus() throws Exception {
        send("I want to deposit");
        // Rows appear asynchronously, so each send waits for its row before the next one.
        ServerSupport.waitFor(() -> rows().getChildCount() == 1);
        send("500 rupees");
        ServerSupport.waitFor(() -> rows().getChildCount() == 2 && "Message sent".equals(field(rowShowing("500 rupees"), R.id.statusIcon)));
        // The newer message must be drawn below the older one.
        assertTrue(screenY(rowShowing("500 rupees")) > screenY(rowShowing("I want to deposit")));
        assertEquals(false, field(rowShowing("500 rupees"), R.id.timeTextView).isEmpty());
        assertEquals("", ((EditText) chat.findViewById(R.id.siq_msg_input)).getText().toString());
    }

    @Test
    public void anEmptyMessageIsNotSentAndItsErrorShows() throws Exception {
        // A single space counts as empty: a toast, and no item in the adapter.
        send(" ");
        ServerSupport.waitForToast("Type a message to send");
        assertEquals(0, rows().getAdapter().getItemCount());
    }

    @Test
    public void theScreenServesTheChatBroadcasts() throws Exception {
        // The chat listens on the local broadcast action receivelivechat; a closeui message must
        // make it finish.
        LocalBroadcastManager.getInstance(chat).sendBroadcast(new Intent("receivelivechat").putExtra("message", "closeui"));
        ServerSupport.waitFor(chat::isFinishing);
    }
}
