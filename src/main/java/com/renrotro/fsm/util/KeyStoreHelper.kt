/*
 * Encrypts and decrypts string values with an AES-GCM key held in the Android KeyStore, under an
 * alias built from the package name. The result is stored as Base64 text. encrypt writes the
 * 12-byte IV followed by the ciphertext and tag, and decrypt splits that layout apart again, so
 * the two methods must stay in step. Null and empty inputs give an empty string in both
 * directions.
 */
package com.renrotro.fsm.util

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts stored values with an AES key kept in the Android KeyStore. An empty value stays empty.
 */
class KeyStoreHelper(context: Context) {
    private val alias = context.packageName + ".config"

    fun encrypt(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key())
        // The cipher generates the IV during init, and putting it first lets decrypt read it back.
        // For example, a 5-byte value gives 12 + 5 + 16 = 33 bytes before Base64 encoding.
        return Base64.encodeToString(cipher.iv + cipher.doFinal(value.toByteArray()), Base64.NO_WRAP)
    }

    fun decrypt(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        val bytes = Base64.decode(value, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The first IV_SIZE bytes are the IV, and the tag is 128 bits long. Input that is not
        // valid Base64, or that fails authentication, throws instead of returning empty.
        cipher.init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(128, bytes, 0, IV_SIZE))
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
    }

    private fun key(): SecretKey {
        // Each call opens the KeyStore and returns the key stored under alias. Only when no key
        // exists yet does it generate one, so every later call reuses that same key.
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
        (keyStore.getKey(alias, null) as SecretKey?)?.let { return it }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        generator.init(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        )
        return generator.generateKey()
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_SIZE = 12
    }
}
