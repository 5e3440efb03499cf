package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import android.util.Log
import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.modules.common.domain.repositories.entities.DebugInfoData

/**
 * Stand-in for the chat SDK's LogDebugInfoUseCase (the SDK is not served by any registry). With no
 * server to send to, the debug info goes to the device log.
 */
class LogDebugInfoUseCase(private val commonRepository: CommonRepository) {

    suspend operator fun invoke(debugInfoData: DebugInfoData) {
        Log.i("Mobilisten", "${debugInfoData::class.simpleName}: ${debugInfoData.message} ${debugInfoData.info} ${debugInfoData.stackTrace}")
    }
}
