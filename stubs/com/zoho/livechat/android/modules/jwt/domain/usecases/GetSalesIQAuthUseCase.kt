package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth

/**
 * Stand-in for the chat SDK's GetSalesIQAuthUseCase (the SDK is not served by any registry).
 */
class GetSalesIQAuthUseCase(private val repository: AuthenticationRepository) {

    operator fun invoke(): SalesIQResult<SalesIQAuth?> = SalesIQResult.success(repository.salesIQAuth)
}
