/*
 * Picks a bot by custom action name when one is given, or by widget interaction otherwise. It runs
 * the initiate-trigger use case with that bot and reports the outcome through the start-chat
 * callbacks. It then returns the result unchanged.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.salesiqembed.android.tracking.UTSUtil
import com.zoho.salesiqembed.ktx.isNotNull

internal suspend fun ChatViewModel.initiateTriggerApi(
    customActionName: String?,
    acknowledgementKey: String?,
    ignoreDepartmentValidation: Boolean
): SalesIQResult<String> {
    val bot = if (customActionName.isNotNull()) {
        UTSUtil.getBot("custom_actions", customActionName)
    } else {
        UTSUtil.getBot("widget_interaction", null)
    }
    // With no bot, this fails early and neither runs the use case nor calls any callback.
    val botId = bot?.id
        ?: return SalesIQResult.failure(SalesIQResult.Error(SalesIQError.NoBotsAvailable.message))

    val result = initiateTriggerUseCase(
        botId,
        acknowledgementKey,
        !ignoreDepartmentValidation
    )

    if (result.isSuccess) {
        invokeStartChatCallback(acknowledgementKey)
    } else {
        invokeStartChatCallbackFailure(acknowledgementKey, result.error as SalesIQResult.Error)
        this.acknowledgementKey = null
    }
    return result
}
