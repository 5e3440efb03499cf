package com.zoho.livechat.android.modules.jwt.ui.managers

import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository
import com.zoho.livechat.android.modules.jwt.domain.usecases.AuthenticateIfNeededUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.ClearSalesIQAuthDataUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetIsAccessTokenValidUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetIsRefreshTokenExistsUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetIsUserLoggedInUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetSalesIQAuthUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetStoredRefreshTokenUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.LogOutUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.SetSalesIQAuthUseCase

/*
 * Stand-in for the chat SDK's JWT factories (the SDK is not served by any registry): every use
 * case shares one AuthenticationRepository.
 */

private val authenticationRepository by lazy { AuthenticationRepository() }

internal fun authenticationRepositoryFactory() = authenticationRepository
internal fun authenticateIfNeededUseCaseFactory() = AuthenticateIfNeededUseCase(authenticationRepository)
internal fun setSalesIQAuthUseCaseFactory() = SetSalesIQAuthUseCase(authenticationRepository)
internal fun getSalesIQAuthUseCaseFactory() = GetSalesIQAuthUseCase(authenticationRepository)
internal fun getIsUserLoggedInUseCaseFactory() = GetIsUserLoggedInUseCase(authenticationRepository)
internal fun logoutUseCaseFactory() = LogOutUseCase(authenticationRepository)
internal fun clearSalesIQAuthDataUseCaseFactory() = ClearSalesIQAuthDataUseCase(authenticationRepository)
internal fun getIsRefreshTokenExistsUseCaseFactory() = GetIsRefreshTokenExistsUseCase(authenticationRepository)
internal fun getStoredRefreshTokenFactory() = GetStoredRefreshTokenUseCase(authenticationRepository)
internal fun getIsAccessTokenValidUseCaseFactory() = GetIsAccessTokenValidUseCase(authenticationRepository)
