/*
 * Encrypts text for sending. The result is Base64 of 16 IV bytes followed by the ciphertext, and
 * it differs on every call for the same input.
 */
package com.jallenia.base.util

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 步数加密：密钥为 SHA-256(stepSalt)，AES/CBC/PKCS5Padding，随机 IV 放在密文前，整体 Base64
 */
object AESUtil {

    fun encrypt(plain: String, key: String): String {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        // Any key string becomes a 32-byte AES-256 key.
        val keyBytes = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(iv))
        val encrypted = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(iv + encrypted, Base64.NO_WRAP)
    }
}
