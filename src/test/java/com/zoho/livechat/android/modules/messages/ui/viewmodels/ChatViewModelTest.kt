/*
 * Tests ChatViewModel's message list, deletion, sync flags and cleanup under Robolectric. Results
 * arrive asynchronously, so each step is followed by await. await idles the main looper until the
 * expected state shows in messagesStateFlow, messagesSyncDataStateFlow or a callback. Each test
 * uses its own chat id and the "ack-" id built from it.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatViewModelTest {

    // The app's manifest declares this provider; it hands the application to the SDK code.
    @Before
    fun startProvider() {
        Robolectric.buildContentProvider(MobilistenInitProvider::class.java).create()
    }

    /**
     * Each pass checks the condition, idles the main looper and sleeps 10 ms; after 5 seconds it
     * fails with "timed out", so a state that never arrives fails the test instead of hanging it.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun chatWithSentMessage(chatId: String): ChatViewModel = ChatViewModel().apply {
        // The conversation must be set before sending, using the "ack-" id and the chat id.
        setAndRefreshCurrentConversationData("ack-$chatId", chatId)
        sendMessage("ack-$chatId", chatId, "visitor", "Hello", clientMessageId = "1")
        // Returns only once the list holds exactly one message and its status is Sent.
        await { messagesStateFlow.value.singleOrNull()?.status == Message.Status.Sent }
    }

    @Test
    fun sendingAMessageAddsItToTheListWithItsStatus() {
        val message = chatWithSentMessage("chat-send").messagesStateFlow.value.single()
        assertEquals("Hello", message.content)
        assertEquals(Message.Status.Sent, message.status)
    }

    @Test
    fun deletingAMessageRemovesItAndDeletingTheReplyTargetClearsTheReply() {
        val viewModel = chatWithSentMessage("chat-delete")
        // The sent message's unique id becomes the reply target before it is deleted.
        val uniqueId = viewModel.messagesStateFlow.value.single().uniqueID!!
        viewModel.replyMessageUId.value = uniqueId
        // A remote delete keeps the message but marks it deleted and, since it was the reply
        // target, clears replyMessageUId.
        viewModel.deleteMessageFromRemote("ack-chat-delete", uniqueId)
        await { viewModel.messagesStateFlow.value.single().isDeleted == true }
        assertNull(viewModel.replyMessageUId.value)

        // A local delete by chat id and client message id "1" removes it from the list.
        viewModel.deleteMessage("chat-delete", "1")
        await { viewModel.messagesStateFlow.value.isEmpty() }
    }

    @Test
    fun syncFlagsFollowStorageAndTranscriptResults() {
        val viewModel = ChatViewModel()
        // A new view model starts with the top flag true.
        assertEquals(true, viewModel.messagesSyncDataStateFlow.value.isAllMessagesReceivedFromTop)
        // Nothing stored yet for this chat, so the top flag drops to false.
        viewModel.setAndRefreshCurrentConversationData("ack-sync", "chat-sync")
        await { viewModel.messagesSyncDataStateFlow.value.isAllMessagesReceivedFromTop == false }

        // Without any conversation id the transcript call fails and the flag stays as stored.
        var completed: Boolean? = null
        viewModel.syncMessagesTranscript(null, null, "chat-sync", null) { completed = it }
        // The callback sets completed; false shows that the call failed.
        await { completed == false }
        assertEquals(false, viewModel.messagesSyncDataStateFlow.value.isAllMessagesReceivedFromTop)

        // With both ids set and isInitialCall true, the call succeeds, the top flag turns true and
        // isInitialTranscriptCallCompleted is set.
        viewModel.syncMessagesTranscript("ack-sync", "ack-sync", "chat-sync", null, isInitialCall = true) { completed = it }
        await { completed == true }
        assertEquals(true, viewModel.messagesSyncDataStateFlow.value.isAllMessagesReceivedFromTop)
        assertTrue(viewModel.isInitialTranscriptCallCompleted)
    }

    @Test
    fun clearingTheViewModelEndsItsWorkOnTheApplicationScope() {
        // The application scope's Job is the parent of coroutines launched there, so its children
        // show the view model's work.
        val appJob = MobilistenCoroutine.applicationScope.coroutineContext[Job]!!
        val store = ViewModelStore()
        // Obtaining the view model through ViewModelProvider ties it to the store, so clearing the
        // store clears the view model.
        val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[ChatViewModel::class.java]
        // Children present before the call are subtracted, so started holds only the jobs this
        // call began.
        val before = appJob.children.toSet()
        viewModel.setAndRefreshCurrentConversationData("ack-clear", "chat-clear")
        val started = appJob.children.toSet() - before
        store.clear()
        // Every job that call started must finish or be cancelled once the store is cleared.
        await { started.none { it.isActive } }
    }
}
