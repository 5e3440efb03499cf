// Stand-in for the chat SDK's use case that drops feedback cards whose time is over (the SDK is not
// served by any registry); feedback never expires in this build (see GetIsFeedbackExpiredUseCase).
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository

class DeleteFeedbackCardsIfThresholdTimeExceededUseCase(private val messagesRepository: MessagesRepository) {
    suspend operator fun invoke(chatId: String, isChatEnded: Boolean) {
    }
}
