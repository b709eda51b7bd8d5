/*
 * Small text helpers of the screens: durations as text, the emoji check of passwords, and random
 * record codes.
 */
package gardatro.com.ilisten.kotlin.util

object LocalUtil {

    /** 90 gives "01:30"; an hour or more gives "1:01:30". */
    fun formatSecondTime(seconds: Int): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }

    /** 90 gives "1分30秒"; an hour or more gives "1時1分30秒". */
    fun formatSecondStringTime(seconds: Long): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) "${h}時${m}分${s}秒" else "${m}分${s}秒"
    }

    fun containsEmoji(text: String): Boolean = text.codePoints().anyMatch { cp ->
        Character.getType(cp) == Character.SURROGATE.toInt() || Character.getType(cp) == Character.OTHER_SYMBOL.toInt() ||
            cp in 0x1F000..0x1FAFF || cp in 0x2600..0x27BF
    }

    fun randomString(length: Int): String {
        val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        return (1..length).map { chars.random() }.joinToString("")
    }
}
