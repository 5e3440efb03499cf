/*
 * Supplies the database encryption passphrase, which is a random 256-bit AES key, Base64-encoded
 * and kept in shared preferences so later calls return the same value. getDatabasePassword reads
 * the stored value, generates a new one when it is absent, and always writes the result back.
 */
package com.zoho.livechat.android.modules.common.helpers

import android.app.Application
import android.os.Build
import android.security.keystore.KeyProperties
import android.util.Base64

import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetDataFromSharedPreferencesUseCases
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.SaveDataToSharedPreferencesUseCase
import com.zoho.livechat.android.provider.MobilistenInitProvider

import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import javax.crypto.KeyGenerator

import kotlin.jvm.JvmStatic

object EncryptionHelper {
    /**
     * Initialisation throws a NullPointerException if the init provider has no application yet, so
     * this object must not be touched before then.
     */
    private val context: Application = MobilistenInitProvider.application()!!
    private val commonPreferencesRepository: CommonPreferencesRepository =
        CommonPreferencesRepository.getInstance(context)
    private val saveDataToSharedPreferencesUseCase =
        SaveDataToSharedPreferencesUseCase(commonPreferencesRepository)
    private val getDataFromSharedPreferencesUseCase =
        GetDataFromSharedPreferencesUseCases(commonPreferencesRepository)

    @Throws(NoSuchAlgorithmException::class)
    private fun generateDatabasePassword(): String {
        // Uses the platform's strong SecureRandom from API 26 on and the default SecureRandom on
        // older releases.
        val secureRandom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SecureRandom.getInstanceStrong()
        } else {
            java.security.SecureRandom()
        }
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
        keyGenerator.init(256, secureRandom)
        val secretKey = keyGenerator.generateKey()
        // NO_WRAP keeps the text on one line, and the 32 key bytes encode to 44 characters that
        // end in one '=' pad.
        return Base64.encodeToString(secretKey.encoded, Base64.NO_WRAP)
    }

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun getDatabasePassword(): String? {
        val databasePassPhrase = getDataFromSharedPreferencesUseCase.getString(
            PreferenceKey.DatabaseEncryptionPassPhrase,
            null
        )
        // A stored empty string counts as missing, so a new passphrase replaces it.
        val passPhrase = if (databasePassPhrase.isNullOrEmpty()) {
            generateDatabasePassword()
        } else {
            databasePassPhrase
        }
        // Because the result is saved on every call, a freshly generated value is stored too, and
        // the next call will not generate a different one.
        saveDatabasePassword(passPhrase)
        return passPhrase
    }

    private fun saveDatabasePassword(passPhrase: String?) {
        saveDataToSharedPreferencesUseCase.putString(
            key = PreferenceKey.DatabaseEncryptionPassPhrase,
            data = passPhrase,
            nonBackup = true
        )
    }
}
