// Stand-in server: the in-memory state — users, devices, sessions, likes, history, coupons, SMS codes and purchases.
package stubserver

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID

class Device(val device_id: String, val device_name: String, val device_type: String, val device_uuid: String)

class HistoryEntry(val track: Track, var endSecond: Int, var date: Long)

class CouponDef(val code: String, val packageId: Int, val days: Int)

class Redemption(val coupon: String, val date: Long, val packageId: Int, val packageName: String)

class User(val waterNum: String, val guestDevice: String?) {
    var phone: String? = null
    var password = ""
    var nickname = ""
    var name = ""
    var email = ""
    var sex = ""
    var birthday: String? = null
    var city: String? = null
    var area: String? = null
    var imageBytes: ByteArray? = null
    var notification = ""
    var vipUntil = 0L
    var subCategories: List<String> = emptyList()
    var userTag: List<String> = emptyList()
    /** Third-party ids and accounts by login type: google, facebook, apple, cht. */
    val ids = mutableMapOf<String, String>()
    val accounts = mutableMapOf<String, String>()
    val devices = LinkedHashMap<String, Device>()
    val likedTracks = LinkedHashSet<String>()
    val likedAlbums = LinkedHashSet<String>()
    val history = LinkedHashMap<String, HistoryEntry>()
    val redemptions = mutableListOf<Redemption>()

    val isGuest get() = guestDevice != null
    val isVip get() = vipUntil > System.currentTimeMillis()
    val loginMethods get() = ids.size + (if (phone != null) 1 else 0)

    fun addVip(days: Int) {
        val calendar = Calendar.getInstance().apply { timeInMillis = maxOf(vipUntil, System.currentTimeMillis()) }
        calendar.add(Calendar.DAY_OF_MONTH, days)
        vipUntil = calendar.timeInMillis
    }

    /** Newest play first. */
    fun recent() = history.values.sortedByDescending { it.date }
}

class Session(val token: String, val refreshToken: String, val user: User, val deviceId: String, val expires: Long)

class State(val catalogue: Catalogue) {
    val users = mutableListOf<User>()
    val sessions = mutableMapOf<String, Session>()
    val pendingSms = mutableMapOf<String, String>()
    val lastSms = mutableMapOf<String, String>()
    /** The track each play_uuid was issued for. */
    val playUuids = mutableMapOf<String, Track>()
    /** Open play records by water_num and play_num. */
    val openRecords = mutableMapOf<String, Track>()
    val albumPlays = mutableMapOf<String, Int>()
    /** Play stand-in: purchase token to sku for purchases marked paid. */
    val paidPurchases = LinkedHashMap<String, String>()
    /** Coupon codes that test code added; the catalogue ships none. */
    val coupons = mutableListOf<CouponDef>()
    private var nextWaterNum = 1000

    fun newUser(guestDevice: String?) = User("W${nextWaterNum++}", guestDevice).also { users += it }

    fun userByPhone(phone: String) = users.firstOrNull { it.phone == phone }

    fun newSession(user: User, deviceId: String) =
        Session(token(), token(), user, deviceId, System.currentTimeMillis() + TOKEN_LIFETIME_MS).also { sessions[it.token] = it }

    fun revokeSessions(user: User, deviceId: String? = null) {
        sessions.values.removeIf { it.user === user && (deviceId == null || it.deviceId == deviceId) }
    }

    fun issueSms(phone: String): String {
        val code = (100000 + java.util.Random().nextInt(900000)).toString()
        pendingSms[phone] = code
        lastSms[phone] = code
        // The code is only printed to standard output and kept in lastSms for smsCode to read; no
        // text message is sent to the phone.
        println("SMS code for $phone: $code")
        return code
    }

    fun views(album: AlbumDef) = album.views + (albumPlays[album.uuid] ?: 0)
    fun fans(album: AlbumDef) = album.fans + users.count { album.uuid in it.likedAlbums }

    companion object {
        const val TOKEN_LIFETIME_MS = 30L * 24 * 3600 * 1000
        fun token() = UUID.randomUUID().toString().replace("-", "")
        fun format(time: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time))
    }
}
