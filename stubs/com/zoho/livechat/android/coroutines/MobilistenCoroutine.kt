package com.zoho.livechat.android.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Stand-in for the chat SDK's MobilistenCoroutine (the SDK is not served by any registry): one
 * application-wide scope, where a failing job does not cancel the others.
 */
object MobilistenCoroutine {

    @JvmStatic
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmStatic
    fun dispatchInMain(block: () -> Unit) {
        applicationScope.launch(Dispatchers.Main) { block() }
    }
}
