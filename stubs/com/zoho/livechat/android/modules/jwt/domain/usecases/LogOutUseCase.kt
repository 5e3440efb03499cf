package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository

/**
 * Stand-in for the chat SDK's LogOutUseCase (the SDK is not served by any registry).
 */
class LogOutUseCase(private val repository: AuthenticationRepository) {

    /**
     * Fails when no visitor is logged in.
     */
    suspend operator fun invoke(): SalesIQResult<Unit> {
        if (repository.accessToken == null) {
            return SalesIQResult.failure(SalesIQResult.Error("No user is logged in", code = 400))
        }
        repository.salesIQAuth = null
        repository.accessToken = null
        repository.refreshToken = null
        return SalesIQResult.success(Unit)
    }
}
