/*
 * Reacts to a local broadcast delivered to a ChatFragment by branching on the intent's "message"
 * extra. The "refreshchat" path reloads salesIQChat from storage by chat id or conversation id and
 * pushes it into the view model and adapter. It then handles one sub-event (chat end, mail result,
 * waiting timer, connected banner) and an optional translation consent dialog. Other actions
 * handle chat list refreshes, triggered-chat waiting and deletion checks, and, unless the chat has
 * status 4, UI and connectivity events. It suspends and moves storage reads to Dispatchers.IO, so
 * it must run inside a coroutine, and it mutates salesIQChat, currentChatId and the fragment's
 * timers.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.api.GDPRTranslationConsent
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.conversations.data.local.WaitingChatDetails
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.uts.ui.helpers.UtsHelper
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.setSubTitleWithTypeface
import com.zoho.salesiqembed.ktx.toIntOrZero
import com.zoho.salesiqembed.ktx.toLongOrZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Full adapter redraws are used on purpose where the whole list may change, such as a status
 * change or a chat end.
 */
@SuppressLint("NotifyDataSetChanged")
internal suspend fun ChatFragment.handleMobilistenBroadcast(intent: Intent) {
    val action = intent.getStringExtra("message")
    if (action != null && action.equals("refreshchat", ignoreCase = true)) {
        val chid = intent.getStringExtra("chid")
        val conversationId = intent.getStringExtra("conversation_id")
        val preChatStatus = salesIQChat?.status

        // Nothing can be matched when neither identifier is present, so the broadcast is ignored.
        if (!isNotNull(chid) && !isNotNull(conversationId)) return

        // A reload happens when the broadcast targets the open chat. It also happens when no chat
        // id is set yet and the loaded chat is the "temp_chid" placeholder or a triggered chat, as
        // long as no form context has started.
        val shouldReloadChat =
            if (isNotNull(currentChatId) && currentChatId == chid) {
                true
            } else if (
                currentChatId == null &&
                ((salesIQChat?.chid?.equals("temp_chid", true) == true || salesIQChat?.isTriggeredChat() == true) && !LiveChatUtil.isFormContextStarted())
            ) {
                true
            } else false

        // Mail-result broadcasts never reload the chat; they only show a toast further down.
        if (shouldReloadChat && !intent.hasExtra("sentmail")) {
            // The ?.let keeps the previous salesIQChat when the lookup returns null, so a missing
            // row does not blank the screen.
            withContext(Dispatchers.IO) {
                LiveChatUtil.getChat(chid)
            }?.let { salesIQChat = it }
            LiveChatUtil.setCurrentChatID(chid)
            if (isNotNull(salesIQChat) && isNotNull(salesIQChat?.chid)) currentChatId = salesIQChat?.chid
        }

        // A second match is tried by conversation id, which covers chats whose chid has changed
        // since they were opened.
        if (conversationId.isNullOrEmpty().not()) {
            if ((isNotNull(currentConversationId) && currentConversationId == conversationId) ||
                (isNotNull(salesIQChat) && salesIQChat?.convID.equals(conversationId, ignoreCase = true))) {
                withContext(Dispatchers.IO) {
                    LiveChatUtil.getChatFromConvID(conversationId)
                }?.let { salesIQChat = it }
                if (isNotNull(salesIQChat) && isNotNull(salesIQChat?.chid)) currentChatId = salesIQChat?.chid
            }
        }

        // Attender details are refreshed only when the broadcast chat id equals the loaded chat's
        // id, ignoring case, and then the toolbar title is rebuilt.
        if (isNotNull(salesIQChat) && chid.equals(salesIQChat?.chid, ignoreCase = true)) {
            withContext(Dispatchers.IO) {
                LiveChatUtil.updateAttenderDetailsDuringAJActivation(chid)
            }?.let { salesIQChat = it }
            setTitle()
        }

        if (isNotNull(salesIQChat)) {
            chatViewModel.setAndRefreshCurrentConversationData(salesIQChat!!.convID, salesIQChat!!.chid)
            messagesAdapter?.setSalesIQChat(salesIQChat)
            // preChatStatus was captured before any reload, so this compares old and new status.
            // For example, a change from 1 to 2 redraws the whole list, while an unchanged status
            // skips the redraw.
            if (preChatStatus != salesIQChat?.status) {
                messagesAdapter?.notifyDataSetChanged()
            }
        }

        // The sub-extras are tested in a fixed order and only the first one present is handled. An
        // intent carrying both "endchat" and "sentmail" is treated as a chat end.
        if (isNotNull(salesIQChat) && chid.equals(salesIQChat?.chid, ignoreCase = true)) {
            // Ending the chat clears message actions, stops all three timers and hides the
            // keyboard before handleChat redraws the ended state.
            if (intent.hasExtra("endchat")) {
                chatViewModel.resetMessageActionState()
                chatViewHolder.timerLayout.visibility = View.GONE
                waitingTimer?.cancel()
                endChatTimer?.cancel()
                queueTimer?.cancel()
                LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
                handleChat()
                messagesAdapter?.notifyDataSetChanged()
                scrollToBottom()
            } else if (intent.hasExtra("sentmail")) {
                if (intent.getBooleanExtra("sentmail", false)) Toast.makeText(context, R.string.livechat_messages_email_success, Toast.LENGTH_SHORT).show()
                else Toast.makeText(context, R.string.livechat_messages_email_failure, Toast.LENGTH_SHORT).show()
                refreshChatList()
            } else if (intent.hasExtra("StartWaitingTimer")) {
                salesIQChat?.also { chat ->
                    if (chat.waitingTimerStartTime > 0 && LiveChatUtil.getChatWaitingTime() > 0) {
                        handleWaitingTimer(chat.waitingTimerStartTime, LiveChatUtil.getChatWaitingTime())
                    } else if (!chat.canShowQueue()) {
                        chatViewHolder.queueParent.visibility = View.GONE
                        queueTimer?.cancel()
                    }
                }
                handleChat()
            } else if (intent.hasExtra("EndWaitingTimer") || intent.hasExtra("show_connected_to_banner")) {
                if (intent.hasExtra("EndWaitingTimer")) waitingTimer?.cancel()
                handleChat()

                if (intent.hasExtra("show_connected_to_banner") && isNotNull(intent.getStringExtra("attender_name"))) {
                    handleConnectedToBannerVisibility(true, intent.getStringExtra("attender_name"))
                }
            } else handleChat()

            // The consent check sits outside the else-if chain, so it runs after whichever
            // sub-event was handled.
            if (intent.getBooleanExtra("istranslated", false)) {
                val language = intent.getStringExtra("lang")
                val message = SpannableString(getString(R.string.livechat_gdpr_googletranslate_concent))
                val learnMore = getString(R.string.livechat_gdpr_learnmore)
                val learnUrl = LiveChatUtil.getGoogleTranslateConsentPolicyUrl()
                // The link text is appended after one space, so spans start at message.length + 1.
                // For example, a 40-character message and "Learn more" give a 51-character string,
                // and the link covers positions 41 to 51.
                val finalMessage = if (TextUtils.isEmpty(learnUrl).not()) {
                    (SpannableString("$message $learnMore")).also {
                        // Opens the translation consent policy page
                        val clickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(learnUrl)))
                            }
                        }
                        it.setSpan(clickableSpan, message.length + 1, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val colorSpan = ForegroundColorSpan(ResourceUtil.fetchAccentColor(activity))
                        it.setSpan(colorSpan, message.length + 1, it.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                } else message

                MobilistenAlertDialog.display(
                    activity,
                    getString(R.string.livechat_gdpr_googletranslate_concent_title),
                    finalMessage,
                    getString(R.string.livechat_gdpr_chatconsent_accept),
                    { _, _ ->
                        if (LiveChatUtil.getGoogleTranslateConsentConfig() == 2) {
                            GDPRTranslationConsent(salesIQChat?.visitorid, language, true).request()
                        }
                    },
                    null,
                    getString(R.string.livechat_gdpr_chatconsent_decline),
                    { _, _ ->
                        GDPRTranslationConsent(salesIQChat?.visitorid, language, false).request()
                    },
                    ResourceUtil.getColorAttribute(activity, R.attr.siq_chillie_red),
                    null,
                    null,
                    false
                )
            }
        } else if (intent.hasExtra("offlinecase")) {
            salesIQChat = LiveChatUtil.getChat(chid)
            handleChat()
        }
    } else if (action.equals("refreshchatlist", ignoreCase = true)) {
        refreshChatList()
        handleBottomView()
    } else if (action.equals("appstatus", ignoreCase = true)) {
        handleAppStatus()
    } else if(action == "triggered_chat") {
        val botId = intent.getStringExtra("bot_id")
        val botName = intent.getStringExtra("bot_name")
        val isIntelligentTrigger = intent.getBooleanExtra("is_intelligent_trigger", false)
        LiveChatUtil.log("AnnonId 1 ChatFragment received ${botId} ${UtsHelper.getWaitingChatDetails(currentConversationId)} ${intent.getBooleanExtra("has_to_wait", false)}")
        // When the trigger must wait, the bot details are stored under the current conversation id
        // so that a later broadcast can be matched against them.
        if(intent.getBooleanExtra("has_to_wait", false)) {
            UtsHelper.addWaitingChatDetails(currentConversationId, WaitingChatDetails(botId, botName, isIntelligentTrigger))
            waitForTriggerIfNeeded()
        } else {
            // A forced load or a supplied acknowledgement key loads the triggered chat at once,
            // using that key.
            if(intent.getBooleanExtra("must_force_load_triggered_chat", false) || intent.getStringExtra("acknowledgement_key").isNullOrEmpty().not()) {
                loadTriggeredChat(intent.getStringExtra("acknowledgement_key"))
            } else {
                val waitingChatDetails = UtsHelper.getWaitingChatDetails(currentConversationId)
                // Otherwise the chat is loaded only when the stored waiting bot matches this bot
                // or the trigger is intelligent. Then the waiting entry is cleared, the wait job
                // cancelled and the input re-enabled.
                if(waitingChatDetails?.botId == botId || isIntelligentTrigger) {
                    UtsHelper.removeWaitingChatDetails(currentConversationId)
                    loadTriggeredChat(currentConversationId)
                    botTriggerWaitingJob?.cancel()
                    chatViewHolder.msgEditText?.isEnabled = true
                    chatViewHolder.inputParentLayout.alpha = 1f
                }
            }
        }
    } else if (action.equals("validate_conversation_for_deletion", ignoreCase = true)) {
       // The deletion check runs in its own coroutine, so this handler returns without waiting for
       // it.
       lifecycleScope.launch {
           validateConversationForDeletion()
       }
    } else {
        // Once the chat has status 4, the value the endchattimer branch assigns, every action
        // below is ignored.
        if (salesIQChat?.status == 4) return
        if (action.equals("closeui", ignoreCase = true)) {
            try {
                activity?.finish()
            }
            catch (t: Throwable) { LiveChatUtil.log(t) }
        } else if (action.equals("checkandshareScreenshot", ignoreCase = true)) {
            shareScreenshot()
        } else if (action.equals("setTitle", ignoreCase = true)) {
            setTitle()
        } else if (action.equals("chattimerstart", ignoreCase = true)) {
            // Missing or non-numeric extras become 0 through the OrZero converters.
            val startTime = (intent.getStringExtra("endtimerstart")).toLongOrZero()
            val timer = (intent.getStringExtra("endtimertime")).toIntOrZero()
            val id = intent.getStringExtra("chid")
            handleEndChatStartTimer(startTime, timer)
            // After the timer starts, a refreshchat broadcast for the same chat id is posted on
            // "receivelivechat", so its listeners reload that chat.
            val endIntent = Intent("receivelivechat")
            endIntent.putExtra("message", "refreshchat")
            endIntent.putExtra("chid", id)
            ZohoLiveChat.applicationManager?.application?.let {
                LocalBroadcastManager.getInstance(it)
                    .sendBroadcast(endIntent)
            }
        } else if (action.equals("endchattimer", ignoreCase = true)) {
            // The broadcast may name the chat by chat id or by conversation id passed as
            // "acknowledgement_key"; either match is enough.
            if ((currentChatId != null && currentChatId == intent.getStringExtra("chat_id")) || (currentConversationId != null && currentConversationId == intent.getStringExtra("acknowledgement_key"))) {
                chatViewHolder.timerLayout.visibility = View.GONE
                endChatTimer?.cancel()
                // The chat is reloaded by chat id when that matched, and by conversation id
                // otherwise.
                salesIQChat = if (currentChatId.isNullOrEmpty().not() && currentChatId == intent.getStringExtra("chat_id")) withContext(Dispatchers.IO) { LiveChatUtil.getChat(currentChatId) } else LiveChatUtil.getChatFromConvID(intent.getStringExtra("acknowledgement_key"))
                salesIQChat = withContext(Dispatchers.IO) {
                    // Setting status to 4 here makes the early return above skip later UI actions
                    // for this chat.
                    salesIQChat?.apply {
                        status = 4
                    }
                }
                salesIQChat?.let { CursorUtility.endChatTimerAsync(it.chid) }
                refreshChatList()
            }
        } else if (action.equals("ontyping", ignoreCase = true)) {
            val chid = intent.getStringExtra("chid")
            val typing = intent.getBooleanExtra("typing", false)
            // The typing subtitle compares against rchatid, not chid. It appears only while typing
            // is true and the status is neither 4 nor 3; any other case clears the subtitle.
            if (isNotNull(salesIQChat) && ((chid != null && chid.equals(salesIQChat?.rchatid, ignoreCase = true)) && typing && salesIQChat?.status != 4 && salesIQChat?.status != 3)) toolbar?.setSubTitleWithTypeface(R.string.livechat_messages_operator_typing)
            else toolbar?.subtitle = null
        } else if (action.equals("wmsconnect", ignoreCase = true)) {
            // On socket connect, input and action buttons are reset and the subtitle is cleared
            // before the chat list is refreshed.
            setSendInputButtonState(false)
            setActionButtonState()
            actionBar?.subtitle = null
            refreshChatList()
            if (DeviceConfig.isConnectedToInternet()) {
                chatViewHolder.getnoInternetLayout().visibility = View.GONE
                // The transcript is synced as a reconnection when a visitor id exists or the chat
                // has status 7, which is also passed on as the proactive flag.
                if (isNotNull(salesIQChat?.visitorid) || salesIQChat?.status == 7) {
                    chatViewModel.syncMessagesTranscript(
                        conversationId = salesIQChat!!.convID,
                        acknowledgementKey = salesIQChat!!.convID,
                        chatId = salesIQChat!!.chid,
                        rChatId = salesIQChat!!.rchatid,
                        isProactiveChat = salesIQChat?.status == 7,
                        isInitialCall = false,
                        syncType = SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection
                    )
                }
                // The hand-off banner is re-evaluated from the last emitted messages, and skipped
                // if none have been emitted.
                chatViewModel.messagesStateFlow.value?.let { messages ->
                    handleHandOffToOperatorBanner(messages)
                }
            } else chatViewHolder.getnoInternetLayout().visibility = View.VISIBLE
        } else if (action.equals("networkstatus", ignoreCase = true)) {
            handleBottomView()
            if (DeviceConfig.isConnectedToInternet()) {
                chatViewHolder.getnoInternetLayout().visibility = View.GONE
                if (isNotNull(salesIQChat?.visitorid) || salesIQChat?.status == 7) {
                    chatViewModel.syncMessagesTranscript(
                        conversationId = salesIQChat?.convID,
                        acknowledgementKey = salesIQChat?.convID,
                        chatId = salesIQChat!!.chid,
                        rChatId = salesIQChat?.rchatid,
                        isProactiveChat = salesIQChat?.status == 7,
                        isInitialCall = !chatViewModel.isInitialTranscriptCallCompleted,
                        syncType = SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection
                    )
                }
                chatViewModel.messagesStateFlow.value?.let { messages ->
                    handleHandOffToOperatorBanner(messages)
                }
            } else chatViewHolder.getnoInternetLayout().visibility = View.VISIBLE
        }
    }
}
