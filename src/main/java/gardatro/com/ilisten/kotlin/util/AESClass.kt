/*
 * Encrypts third-party account ids for the server with AES-GCM. The key is a setting shared with
 * the server: the system property ilisten.aes.key (32 characters for AES-256).
 */
package gardatro.com.ilisten.kotlin.util

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESClass {
    const val KEY_PROPERTY = "ilisten.aes.key"
    private const val DEFAULT_KEY = "0123456789abcdef0123456789abcdef"

    fun getkey(): String = System.getProperty(KEY_PROPERTY) ?: DEFAULT_KEY

    /** Base64 of the 12-byte IV followed by the ciphertext and its tag. */
    fun encrypt(text: String, key: String): String {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), GCMParameterSpec(128, iv))
        return Base64.encodeToString(iv + cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }
}
