package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository

/**
 * Stand-in for the chat SDK's GetStoredRefreshTokenUseCase (the SDK is not served by any registry).
 */
class GetStoredRefreshTokenUseCase(private val repository: AuthenticationRepository) {

    operator fun invoke(): SalesIQResult<String?> = SalesIQResult.success(repository.refreshToken)
}
