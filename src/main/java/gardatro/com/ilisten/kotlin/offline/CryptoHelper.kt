/*
 * Encrypts offline audio files as they are written and decrypts them as they are read. Each file
 * has its own AES-CTR key and counter, derived from the task id it was written under.
 */
package gardatro.com.ilisten.kotlin.offline

import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoHelper {
    private const val TRANSFORMATION = "AES/CTR/NoPadding"

    private fun cipher(mode: Int, id: String): Cipher {
        val digest = MessageDigest.getInstance("SHA-256").digest("ilisten-offline:$id".toByteArray())
        return Cipher.getInstance(TRANSFORMATION).apply {
            init(mode, SecretKeySpec(digest, 0, 16, "AES"), IvParameterSpec(digest, 16, 16))
        }
    }

    fun getEncryptOutputStream(output: OutputStream, id: String): OutputStream =
        CipherOutputStream(output, cipher(Cipher.ENCRYPT_MODE, id))

    fun getDecryptInputStream(input: InputStream, id: String): InputStream =
        CipherInputStream(input, cipher(Cipher.DECRYPT_MODE, id))
}
