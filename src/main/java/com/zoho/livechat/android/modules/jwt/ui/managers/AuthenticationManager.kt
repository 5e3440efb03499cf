/*
 * Exposes one process-wide entry point for JWT authentication state and hands each query or action
 * to a lazily created use case. Authentication can run suspended, blocking on the calling thread,
 * or launched on the application scope with optional callbacks, and all three go through
 * authenticateJWT. Logging out runs the logout use case and, only when it succeeds, waits for
 * visitor data to be cleared before returning. The Boolean getters treat a missing result as
 * false.
 */
package com.zoho.livechat.android.modules.jwt.ui.managers

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResultModel
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult as SalesIQResultModel
import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository
import com.zoho.livechat.android.modules.jwt.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.jwt.domain.usecases.AuthenticateIfNeededUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.ClearSalesIQAuthDataUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetIsAccessTokenValidUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetIsRefreshTokenExistsUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetIsUserLoggedInUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetSalesIQAuthUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetStoredRefreshTokenUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.LogOutUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.SetSalesIQAuthUseCase
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object AuthenticationManager {

    /**
     * A getter rather than a stored value, so the application scope is read again on every launch.
     */
    private val appScope: CoroutineScope get() = MobilistenCoroutine.applicationScope

    /**
     * Each dependency is built by its factory on first use. Kotlin's default synchronized lazy
     * runs each factory at most once, even when several threads reach it first together.
     */
    private val authenticationRepository: AuthenticationRepository by lazy { authenticationRepositoryFactory() }
    private val authenticateIfNeededUseCase: AuthenticateIfNeededUseCase by lazy { authenticateIfNeededUseCaseFactory() }
    private val setSalesIQAuthUseCase: SetSalesIQAuthUseCase by lazy { setSalesIQAuthUseCaseFactory() }
    private val getSalesIQAuthUseCase: GetSalesIQAuthUseCase by lazy { getSalesIQAuthUseCaseFactory() }
    private val getIsUserLoggedInUseCase: GetIsUserLoggedInUseCase by lazy { getIsUserLoggedInUseCaseFactory() }
    private val logoutUseCase: LogOutUseCase by lazy { logoutUseCaseFactory() }
    private val clearSalesIQAuthDataUseCase: ClearSalesIQAuthDataUseCase by lazy { clearSalesIQAuthDataUseCaseFactory() }

    private val getIsRefreshTokenExistsUseCase: GetIsRefreshTokenExistsUseCase by lazy {
        getIsRefreshTokenExistsUseCaseFactory()
    }
    private val getStoredRefreshToken : GetStoredRefreshTokenUseCase by lazy { getStoredRefreshTokenFactory() }
    private val getIsAccessTokenValidUseCase: GetIsAccessTokenValidUseCase by lazy { getIsAccessTokenValidUseCaseFactory() }


    @JvmStatic
    val isUserLoggedIn: Boolean
        get() = getIsUserLoggedInUseCase().data ?: false

    @JvmStatic
    fun setSalesIQAuth(salesIQAuth: SalesIQAuth?) {
        // Only SalesIQJWTAuth instances are stored. Null or any other SalesIQAuth subtype is
        // silently ignored.
        if (salesIQAuth is SalesIQJWTAuth) {
            setSalesIQAuthUseCase(salesIQAuth)
        }
    }

    @JvmStatic
    val salesIQAuth: SalesIQAuth?
        get() = getSalesIQAuthUseCase().data

    @JvmStatic
    fun authenticateJWTAsync(
        salesIQAuth: SalesIQAuth,
        authenticationType: AuthenticationType,
        onSuccess: (() -> Unit)?,
        onFailure: ((SalesIQError) -> Unit)?
    ) {
        // The callbacks are invoked from this launched coroutine, with no switch to the main
        // thread, unlike logOutAsync.
        appScope.launch {
            val result = authenticateJWT(salesIQAuth, authenticationType)
            if(result.isSuccess){
                onSuccess?.invoke()
            }
            if(!result.isSuccess){
                (result.error as SalesIQResult.Error).let {
                    // A missing error code is reported as -1, while the message is passed through
                    // unchanged.
                    onFailure?.invoke(
                        SalesIQError.DynamicError(
                            it.code ?: -1,
                            it.message,
                        )
                    )
                }
            }
        }
    }

    /**
     * runBlocking holds the calling thread until the use case returns, then hands back its result
     * unchanged.
     */
    @JvmStatic
    fun authenticateJWTBlocking(
        salesIQAuth: SalesIQAuth,
        authenticationType: AuthenticationType,
    ) : SalesIQResult<Unit> = runBlocking { authenticateJWT(salesIQAuth, authenticationType) }

    suspend fun authenticateJWT(
        salesIQAuth: SalesIQAuth,
        authenticationType: AuthenticationType
    ): SalesIQResult<Unit> {
        return authenticateIfNeededUseCase(
            salesIQAuth,
            authenticationType
        )
    }

    suspend fun logOut(
        shouldReInitialise: Boolean = false,
        salesIQAuth: SalesIQAuth? = null
    ) : SalesIQResult<Boolean> {
        // NonCancellable lets the logout and the data clearing finish even if the caller's
        // coroutine is cancelled midway. Dispatchers.IO keeps this work off the caller's thread.
        return withContext(NonCancellable + Dispatchers.IO) {
            val logoutResultModel = logoutUseCase()
            // Bridges the callback-based clearing into a suspended result. Each branch resumes
            // exactly once, so the coroutine never hangs and never resumes twice.
            suspendCoroutine<SalesIQResult<Boolean>> {
                if (logoutResultModel.isSuccess) {
                    // Resumes once the visitor data has been cleared
                    ZohoSalesIQ.clearDataForRegisterVisitor(
                        MobilistenInitProvider.application(),
                        shouldReInitialise,
                        shouldReInitialise,
                        salesIQAuth,
                        null
                    ) {
                        // The success value echoes shouldReInitialise, so logOut(true) yields a
                        // successful result carrying true, and logOut() yields one carrying false.
                        it.resume(SalesIQResult(shouldReInitialise))
                    }
                }else {
                    // A failed logout keeps its error but maps any data to false. Visitor data is
                    // left untouched in this case.
                    it.resume(logoutResultModel.map { false })
                }
            }
        }
    }

    @JvmStatic
    val isAccessTokenValid: Boolean
        get() = getIsAccessTokenValidUseCase().data ?: false

    fun isRefreshTokenExists(): Boolean = getIsRefreshTokenExistsUseCase().data ?: false

    fun getRefreshToken(): Any = getStoredRefreshToken().data ?: false

    @JvmStatic
    fun logOutAsync(
        shouldReInitialise: Boolean,
        salesIQAuth: SalesIQAuth? = null,
        callback: ZohoSalesIQResultCallback<Unit>? = null
    ) {
        // The launch is also NonCancellable, so logout completes even if the application scope is
        // cancelled after it starts.
        appScope.launch(NonCancellable + Dispatchers.IO) {
            val resultModel = logOut(shouldReInitialise, salesIQAuth).toSalesIQResultModel()

            // The callback always runs on the main thread. The Boolean payload is dropped, and
            // success is reported as Unit. On failure, a missing code becomes -1 and a missing
            // message becomes an empty string.
            MobilistenCoroutine.dispatchInMain {
                if(resultModel.isSuccess){
                    callback?.onComplete(SalesIQResultModel.success(Unit))
                }else{
                    callback?.onComplete(
                        SalesIQResultModel.failure (
                            SalesIQError.DynamicError(
                                resultModel.error?.code ?: -1,
                                resultModel.error?.message ?: "",
                            )
                        )
                    )
                }
            }
        }

    }

    @JvmStatic
    fun clearData( ) {
        appScope.launch {
            // Fire-and-forget: the caller gets no completion signal, and any result from the use
            // case is discarded.
            clearSalesIQAuthDataUseCase()
        }
    }
}
