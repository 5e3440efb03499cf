/*
 * Checks that the database password helper returns a 44-character string and gives back the same
 * value on a second call.
 */
package com.zoho.livechat.android.modules.common.helpers

import android.app.Application
import com.zoho.livechat.android.provider.MobilistenInitProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EncryptionHelperTest {

    @Before
    fun startProvider() {
        // Setting up the provider runs its onCreate before each test, ahead of any helper call.
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
    }

    @Test
    fun makesA44CharacterPasswordOnceAndKeepsIt() {
        val password = EncryptionHelper.getDatabasePassword()
        assertEquals(44, password!!.length)
        // The second call must return the first password, not make a new one.
        assertEquals(password, EncryptionHelper.getDatabasePassword())
    }
}
