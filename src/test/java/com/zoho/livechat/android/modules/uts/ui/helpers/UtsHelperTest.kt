/*
 * Checks UtsHelper's waiting-chat store: entries are added under a key or under null, read back,
 * and removed by key.
 */
package com.zoho.livechat.android.modules.uts.ui.helpers

import com.zoho.livechat.android.modules.conversations.data.local.WaitingChatDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UtsHelperTest {

    @Test
    fun addsGetsAndRemovesWaitingChatDetails() {
        val details = WaitingChatDetails("bot1", "Bot", false)
        UtsHelper.addWaitingChatDetails("ack1", details)
        // This entry is added under a null key.
        UtsHelper.addWaitingChatDetails(null, WaitingChatDetails("bot2", "Bot", true))

        assertEquals(details, UtsHelper.getWaitingChatDetails("ack1"))
        // The lookup with no argument is expected to return the entry added under null.
        assertEquals("bot2", UtsHelper.getWaitingChatDetails()?.botId)
        UtsHelper.removeWaitingChatDetails("ack1")
        // After removal, the key gives null.
        assertNull(UtsHelper.getWaitingChatDetails("ack1"))
    }
}
