package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository

/**
 * Stand-in for the chat SDK's GetIsUserLoggedInUseCase (the SDK is not served by any registry).
 */
class GetIsUserLoggedInUseCase(private val repository: AuthenticationRepository) {

    operator fun invoke(): SalesIQResult<Boolean> = SalesIQResult.success(repository.accessToken != null)
}
