package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository

/**
 * Stand-in for the chat SDK's ClearSalesIQAuthDataUseCase (the SDK is not served by any registry).
 */
class ClearSalesIQAuthDataUseCase(private val repository: AuthenticationRepository) {

    operator fun invoke() {
        repository.salesIQAuth = null
        repository.accessToken = null
        repository.refreshToken = null
    }
}
