// Stand-in server: computed media (sine-tone WAV per track, solid-colour PNG per image name) and the app's AES-GCM account decryption.
package stubserver

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.sin

object Media {
    private const val RATE = 8000

    /** 16-bit mono PCM WAV holding a sine tone of the given length and pitch. */
    fun wav(seconds: Int, frequency: Double): ByteArray {
        val samples = RATE * seconds
        val buffer = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        buffer.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(RATE * 2)
            .putShort(2).putShort(16)
        buffer.put("data".toByteArray()).putInt(samples * 2)
        for (i in 0 until samples) buffer.putShort((sin(2 * PI * frequency * i / RATE) * 8000).toInt().toShort())
        return buffer.array()
    }

    /** A 64×64 PNG in a colour taken from the name, so each image link shows something distinct. */
    fun png(name: String): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val rgb = name.hashCode() and 0xFFFFFF
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}

/** Reverses the app's AESClass: Base64 of a 12-byte IV followed by AES/GCM ciphertext and tag. */
object Aes {
    const val KEY_PROPERTY = "ilisten.aes.key"
    const val DEFAULT_KEY = "0123456789abcdef0123456789abcdef"

    fun decrypt(text: String): String? = runCatching {
        val raw = Base64.getMimeDecoder().decode(text.replace('-', '+').replace('_', '/'))
        val key = (System.getProperty(KEY_PROPERTY) ?: DEFAULT_KEY).toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, raw, 0, 12))
        String(cipher.doFinal(raw, 12, raw.size - 12), Charsets.UTF_8)
    }.getOrNull()
}
