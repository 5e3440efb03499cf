/*
 * Binds a text message into the siq_item_msg_text row through MessagesBaseViewHolder and checks
 * how each side is laid out. bind builds the message for one side, runs the holder's steps in
 * order, and checks the text and time. The tests then read the bubble's horizontal bias, the
 * sender label and the status icon.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagesBaseViewHolderTest {

    // Binds a text message to the bubble layout as a text row does: render, then its text and status.
    private fun bind(rightAligned: Boolean): View {
        // The row is inflated with a MaterialComponents theme wrapped around the application.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // Inflating with a FrameLayout parent but without attaching gives the row layout params
        // while leaving it detached.
        val row = LayoutInflater.from(context).inflate(R.layout.siq_item_msg_text, FrameLayout(context), false)
        // The visitor sender is the literal text "$visitor", escaped so Kotlin does not read it as
        // a template; the operator side uses another sender id.
        val message = Message(
            id = "1", chatId = "chat1", content = "Hello there", messageType = Message.Type.Text, status = Message.Status.Sent,
            formattedClientTime = "10:30 AM", displayName = Message.DisplayName("Priya"), canShowSenderName = true,
            sender = if (rightAligned) "\$visitor" else "operator1", isRightAligned = rightAligned
        )
        MessagesBaseViewHolder(row).apply {
            // innerViewGroup is set to the bubble before render is called.
            innerViewGroup = row.findViewById(R.id.siq_message_bubble)
            render(SalesIQChat("chat1", "conv1", "visitor1", 2), message)
            setText(message)
            handleStatus(message)
        }
        assertEquals("Hello there", row.findViewById<TextView>(R.id.textMessageView).text.toString())
        assertEquals("10:30 AM", row.findViewById<TextView>(R.id.timeTextView).text.toString())
        return row
    }

    /**
     * Reads the bubble's horizontal bias within its ConstraintLayout row: 0 puts it at the left, 1
     * at the right.
     */
    private fun View.bias() = (findViewById<View>(R.id.siq_message_bubble).layoutParams as ConstraintLayout.LayoutParams).horizontalBias

    @Test
    fun operatorTextMessageRendersOnTheLeftWithoutStatus() {
        val row = bind(rightAligned = false)
        assertEquals(0f, row.bias())
        // The operator row shows the message's display name.
        assertEquals("Priya", row.findViewById<TextView>(R.id.siq_sender_name).text.toString())
        // Operator messages show no status icon.
        assertEquals(View.GONE, row.findViewById<View>(R.id.statusIcon).visibility)
    }

    @Test
    fun visitorTextMessageRendersOnTheRightWithItsStatus() {
        val row = bind(rightAligned = true)
        val status = row.findViewById<ImageView>(R.id.statusIcon)
        assertEquals(1f, row.bias())
        // The visitor row shows "You" in place of the display name it was given.
        assertEquals("You", row.findViewById<TextView>(R.id.siq_sender_name).text.toString())
        assertEquals(View.VISIBLE, status.visibility)
        // Status Sent shows as an icon with the content description "Message sent" and a drawable.
        assertEquals("Message sent", status.contentDescription)
        assertNotNull(status.drawable)
    }
}
