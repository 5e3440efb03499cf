package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth

/**
 * Stand-in for the chat SDK's SetSalesIQAuthUseCase (the SDK is not served by any registry).
 */
class SetSalesIQAuthUseCase(private val repository: AuthenticationRepository) {

    operator fun invoke(salesIQAuth: SalesIQJWTAuth) {
        repository.salesIQAuth = salesIQAuth
    }
}
