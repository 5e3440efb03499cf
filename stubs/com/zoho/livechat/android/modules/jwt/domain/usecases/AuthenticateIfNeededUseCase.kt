package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository
import com.zoho.livechat.android.modules.jwt.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth

/**
 * Stand-in for the chat SDK's AuthenticateIfNeededUseCase (the SDK is not served by any registry).
 */
class AuthenticateIfNeededUseCase(private val repository: AuthenticationRepository) {

    /**
     * A blank JWT fails; the same JWT again needs nothing; another one replaces the tokens.
     */
    suspend operator fun invoke(salesIQAuth: SalesIQAuth, authenticationType: AuthenticationType): SalesIQResult<Unit> {
        val token = (salesIQAuth as? SalesIQJWTAuth)?.token
        if (token.isNullOrBlank()) {
            return SalesIQResult.failure(SalesIQResult.Error("Invalid JWT", code = 401))
        }
        if (repository.accessToken != token) {
            repository.salesIQAuth = salesIQAuth as SalesIQJWTAuth
            repository.accessToken = token
            repository.refreshToken = token
        }
        return SalesIQResult.success(Unit)
    }
}
