/*
 * Sends debug events to a logging use case without blocking the caller, and runs each one in its
 * own coroutine on the SDK's application scope.
 */
package com.zoho.livechat.android.modules.common.ui

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.modules.common.domain.repositories.entities.DebugInfoData
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.LogDebugInfoUseCase

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object LoggerUtil {
    /**
     * The repository and the use case are built only on the first log call.
     */
    private val commonRepository by lazy { CommonRepository() }
    private val logDebugInfoUseCase by lazy { LogDebugInfoUseCase(commonRepository) }
    private val appScope: CoroutineScope
        get() = MobilistenCoroutine.applicationScope

    @JvmStatic
    fun logDebugInfo(debugInfoData: DebugInfoData) {
        // Returns at once, so the caller neither waits for the use case nor sees its result.
        appScope.launch {
            logDebugInfoUseCase.invoke(debugInfoData)
        }
    }
}
