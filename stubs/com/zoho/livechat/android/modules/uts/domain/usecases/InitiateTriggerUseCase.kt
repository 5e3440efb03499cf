// Stand-in for the chat SDK's use case that starts a bot trigger (the SDK is not served by any registry).
package com.zoho.livechat.android.modules.uts.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.uts.data.UTSRepository

class InitiateTriggerUseCase(private val utsRepository: UTSRepository) {
    suspend operator fun invoke(name: String?, acknowledgementKey: String?, ignoreDepartmentValidation: Boolean): SalesIQResult<String> =
        utsRepository.initiateTrigger(name, acknowledgementKey)
}
