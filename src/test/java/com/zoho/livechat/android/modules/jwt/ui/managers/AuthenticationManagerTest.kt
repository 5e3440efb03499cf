/*
 * Runs a JWT login and then two logouts through AuthenticationManager in one blocking coroutine,
 * checking the logged-in flag after each step.
 */
package com.zoho.livechat.android.modules.jwt.ui.managers

import android.app.Application
import com.zoho.livechat.android.modules.jwt.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationManagerTest {

    @Test
    fun logsInAndOut() = runBlocking {
        // Login must succeed and set isUserLoggedIn.
        assertTrue(AuthenticationManager.authenticateJWTBlocking(SalesIQJWTAuth("jwt"), AuthenticationType.Login).isSuccess)
        assertTrue(AuthenticationManager.isUserLoggedIn)

        // A logout that re-initialises returns true as its data and clears the flag; the next
        // logout runs with the user already logged out.
        assertEquals(true, AuthenticationManager.logOut(shouldReInitialise = true).data)
        assertFalse(AuthenticationManager.isUserLoggedIn)
        // A failed logout keeps its error.
        assertFalse(AuthenticationManager.logOut().isSuccess)
    }
}
