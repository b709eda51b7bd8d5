// Stand-in server: the endpoints of the app's FunParkService and GooglePlayService, each answer computed from State.
package stubserver

import com.google.gson.JsonObject
import java.util.Base64
import java.util.UUID

/** code 0 is success, -2 a phone that is already registered, -1 any other refusal. */
class Api(private val state: State) {
    private val catalogue = state.catalogue

    val routes = listOf(
        Route("GET", "api/init", false, ::init),
        Route("POST", "api/login", false, ::login),
        Route("GET", "api/reload", true) { loginBody(it, it.session) },
        Route("GET", "api/user", true, ::userInfo),
        Route("POST", "api/user", true, ::updateUser),
        Route("POST", "api/user/tags", true, ::updateTags),
        Route("POST", "api/user/binding", true, ::bind),
        Route("DELETE", "api/user/binding/{}", true, ::unbind),
        Route("DELETE", "api/user/{}", true, ::deleteUser),
        Route("DELETE", "api/devices/{}", true, ::deleteDevice),
        Route("POST", "api/sms/register", false) { sms(it, register = true) },
        Route("POST", "api/sms/reset", false) { sms(it, register = false) },
        Route("POST", "api/register", false, ::register),
        Route("POST", "api/password/reset", false, ::resetPassword),
        Route("GET", "api/albums/{}", true, ::album),
        Route("GET", "api/albums/{}/tracks", true, ::albumTracks),
        Route("GET", "api/categories/{}/albums", true, ::categoryAlbums),
        Route("GET", "api/tags/{}/albums", true, ::tagAlbums),
        Route("POST", "api/search", true, ::search),
        Route("GET", "api/likes/tracks", true, ::likedTracks),
        Route("POST", "api/likes/tracks/{}", true) { likeTrack(it, true) },
        Route("DELETE", "api/likes/tracks/{}", true) { likeTrack(it, false) },
        Route("GET", "api/likes/albums", true, ::likedAlbums),
        Route("POST", "api/likes/albums/{}", true) { likeAlbum(it, true) },
        Route("DELETE", "api/likes/albums/{}", true) { likeAlbum(it, false) },
        Route("GET", "api/tracks/url", true, ::songUrl),
        Route("GET", "api/tracks/{}/like", true, ::likeState),
        Route("GET", "api/tracks/{}/position", true, ::position),
        Route("GET", "api/history", true, ::history),
        Route("POST", "api/records/start", true) { record(it, start = true) },
        Route("POST", "api/records/stop", true) { record(it, start = false) },
        Route("POST", "api/coupons", true, ::redeemCoupon),
        Route("GET", "api/coupons/news", true) { ok("", "data" to list(catalogue.coupon_news.map { n -> news(it, n) })) },
        Route("GET", "api/coupons/history", true, ::couponHistory),
        Route("GET", "api/orders", true, ::orders),
        Route("GET", "api/orders/{}", true, ::checkOrder),
        Route("POST", "api/orders/buy", true, ::buy),
        Route("GET", "media/{}", false, ::media),
        Route("GET", "images/{}", false) { Raw(200, "image/png", Media.png(it.params[0])) },
        Route("GET", "avatars/{}", false, ::avatar),
        Route("GET", "cht/login", false) { html(CHT_FORM) },
        Route("GET", "cht/sim_login", false) { html("<script>location.replace('/receive/cht_result_error')</script>") },
        Route("GET", "receive/cht_result", false) { html("中華電信登入完成") },
        Route("GET", "receive/cht_result_error", false) { html("中華電信登入失敗") },
        Route("POST", "play/token", false, ::playToken),
        Route("GET", "play/purchases", false, ::playPurchases)
    )

    // ---- replies ----

    private fun ok(message: String, vararg more: Pair<String, Any?>) = reply(0, message, *more)
    private fun fail(message: String, vararg more: Pair<String, Any?>) = reply(-1, message, *more)
    private fun reply(code: Int, message: String, vararg more: Pair<String, Any?>) =
        linkedMapOf<String, Any?>("code" to code, "message" to message).apply { putAll(more) }

    private fun list(items: List<Any>) = mapOf("count" to items.size, "results" to items)

    /** One page of items by the page (from 1) and size query parameters, with the full count. */
    private fun <T> page(r: Req, items: List<T>, map: (T) -> Any): Map<String, Any> {
        val page = maxOf(1, r.int("page", 1)).toLong()
        val size = r.int("size", 10).let { if (it < 1) 10 else it }
        val skip = ((page - 1) * size).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        return mapOf("count" to items.size, "results" to items.drop(skip).take(size).map(map))
    }

    private fun now() = System.currentTimeMillis()
    private fun image(r: Req, name: String) = "${r.base}images/$name.png"
    private fun trackUrl(r: Req, track: Track) = "${r.base}media/${track.uuid}.wav"

    // ---- catalogue views ----

    private fun albumSummary(r: Req, a: AlbumDef) = linkedMapOf<String, Any?>(
        "album_image" to image(r, a.uuid), "album_intro" to a.intro, "album_name" to a.name, "album_uuid" to a.uuid,
        "category_uuid" to a.category, "current_tracks" to a.tracks.size, "total_tracks" to a.total,
        "views" to state.views(a)
    )

    private fun albumExtras(r: Req, a: AlbumDef, user: User) = albumSummary(r, a).apply {
        put("album_anchor", catalogue.publisher(a.publisher).anchor)
        put("duration", catalogue.tracks(a).sumOf { it.seconds })
        put("fans_count", state.fans(a))
        put("like", a.uuid in user.likedAlbums)
    }

    private fun albumDetail(r: Req, a: AlbumDef, user: User) = albumExtras(r, a, user).apply {
        val p = catalogue.publisher(a.publisher)
        put("album_publisher", mapOf("anchor_name" to p.anchor, "publisher_intro" to p.intro,
            "publisher_name" to p.name, "publisher_uuid" to p.uuid))
        put("hash_tags", a.hash_tags)
        put("similar", a.similar.mapNotNull { catalogue.album(it) }.map { s ->
            albumExtras(r, s, user).apply { put("hash_tags", s.hash_tags.joinToString(",")) }
        })
    }

    private fun enabled(track: Track, user: User) = if (user.isVip) 1 else track.def.enabled

    private fun track(r: Req, t: Track, user: User) = linkedMapOf<String, Any?>(
        "duration" to t.seconds, "enabled" to enabled(t, user), "like" to (t.uuid in user.likedTracks),
        "track_intro" to t.intro, "track_name" to t.def.name, "track_url" to trackUrl(r, t), "track_uuid" to t.uuid,
        "album_image" to image(r, t.album.uuid), "album_name" to t.album.name, "album_uuid" to t.album.uuid
    )

    private fun news(r: Req, n: NewsDef) = mapOf(
        "news_icon" to image(r, n.uuid), "news_intro" to n.intro, "news_link" to "https://www.example.com/news/${n.uuid}",
        "news_publish_dt" to n.date, "news_title" to n.title, "news_uuid" to n.uuid
    )

    /** Albums of the user's chosen sub-categories first, then the rest, each group by plays. */
    private fun recommended(user: User): List<AlbumDef> {
        val chosen = user.subCategories.flatMap { catalogue.albumsOfSub(it) }.toSet()
        return catalogue.albums.sortedWith(compareByDescending<AlbumDef> { it in chosen }.thenByDescending { state.views(it) })
    }

    private fun tag(r: Req, uuid: String, title: String, albums: List<AlbumDef>) = mapOf(
        "tag_contents" to albums.map { albumSummary(r, it) }, "tag_icon" to image(r, uuid), "tag_title" to title, "tag_uuid" to uuid
    )

    private fun banner(r: Req, b: BannerDef) = mapOf(
        "banner_image" to image(r, b.uuid), "banner_link_type" to b.type, "banner_link_url" to b.link, "banner_uuid" to b.uuid
    )

    // ---- users ----

    private fun profile(r: Req, user: User) = linkedMapOf<String, Any?>(
        "account" to user.phone, "apple_account" to user.accounts["apple"], "apple_id" to user.ids["apple"],
        "cht_id" to (user.ids["cht"] ?: ""), "continuous_payment" to 0, "continuous_payment_sale_package_device" to "",
        "facebook_account" to user.accounts["facebook"], "facebook_id" to user.ids["facebook"],
        "google_account" to user.accounts["google"], "google_id" to user.ids["google"],
        "is_vip" to (if (user.isVip) 1 else 0), "sub_categories" to user.subCategories,
        "user_account" to (user.phone ?: user.ids.values.firstOrNull() ?: ""), "user_area" to user.area,
        "user_birthday" to user.birthday, "user_city" to user.city, "user_email" to user.email,
        "user_image" to (user.imageBytes?.let { "${r.base}avatars/${user.waterNum}.jpg?v=${it.contentHashCode()}" } ?: ""),
        "user_name" to user.name, "user_nickname" to user.nickname, "user_phone" to (user.phone ?: ""),
        "user_sex_type" to user.sex, "user_tag" to user.userTag,
        "user_vip_time" to (if (user.isVip) State.format(user.vipUntil) else ""), "water_num" to user.waterNum
    )

    private fun loginBody(r: Req, session: Session): Map<String, Any?> {
        val user = session.user
        val inCategories = catalogue.categories.flatMap { it.banners }.toSet()
        return ok(
            "登入成功",
            "banner_category" to catalogue.categories.map { c ->
                mapOf("category" to c.uuid.toInt(), "banners" to c.banners.map { banner(r, catalogue.banner(it)) })
            },
            "banners" to catalogue.banners.filter { it.uuid !in inCategories }.map { banner(r, it) },
            "categories" to catalogue.categories.map { c ->
                mapOf("category_icon" to image(r, "category-${c.uuid}"), "category_order" to c.order,
                    "category_title" to c.title, "category_uuid" to c.uuid,
                    "sub_categories" to c.subs.mapIndexed { i, s ->
                        mapOf("category_icon" to image(r, "category-${s.uuid}"), "category_order" to i + 1,
                            "category_title" to s.title, "category_uuid" to s.uuid,
                            "has_banner" to (if (c.banners.isEmpty()) 0 else 1), "virtual" to s.virtual)
                    })
            },
            "devices" to user.devices.values.toList(),
            "limit_account" to DEVICE_LIMIT,
            "limit_account_message" to LIMIT_MESSAGE,
            "news" to catalogue.news.map { news(r, it) },
            "profile" to profile(r, user),
            "tags" to listOf(tag(r, "hot", "為您推薦", recommended(user))) +
                catalogue.tags.map { t -> tag(r, t.uuid, t.title, t.albums.mapNotNull { catalogue.album(it) }) },
            "token" to mapOf("edate" to State.format(session.expires), "is_vip" to (if (user.isVip) 1 else 0),
                "refresh_token" to session.refreshToken, "token" to session.token),
            "user_uuid" to user.waterNum
        )
    }

    private fun init(r: Req) = ok("", "sub_categories" to catalogue.categories.flatMap { c -> c.subs.filter { it.virtual == 0 } }
        .mapIndexed { i, s ->
            mapOf("category_icon" to image(r, "category-${s.uuid}"), "category_order" to i + 1,
                "category_title" to s.title, "category_uuid" to s.uuid)
        })

    private fun login(r: Req): Any {
        val type = r.str("account_type")
        val device = r.json.getAsJsonObject("device") ?: JsonObject()
        fun device(name: String) = device.get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        val deviceId = device("device_id")
        val user = when (type) {
            "anonymous" -> {
                val guest = state.users.firstOrNull { deviceId.isNotEmpty() && it.guestDevice == deviceId }
                    ?: state.newUser(deviceId).also { it.nickname = "訪客" }
                if (r.has("sub_categories")) guest.subCategories = r.list("sub_categories").filter { catalogue.subCategoryExists(it) }
                guest
            }
            "ilisten" -> {
                if (r.str("account").isEmpty() || r.str("password").isEmpty()) return fail("帳號或密碼不得為空")
                state.userByPhone(r.str("account"))?.takeIf { it.password == r.str("password") }
                    ?: return fail("帳號或密碼錯誤")
            }
            in THIRD_PARTY -> {
                if (r.str("encrypt") != "gcm") return fail("帳號須以 gcm 加密")
                val id = Aes.decrypt(r.str("account")) ?: return fail("帳號解密失敗")
                if (id.isEmpty()) return fail("帳號不得為空")
                state.users.firstOrNull { it.ids[type] == id } ?: state.newUser(null).apply {
                    ids[type] = id
                    accounts[type] = r.str("third_party_account")
                    nickname = r.str("third_party_name").ifEmpty { r.str("cht_nickname") }
                    name = r.str("cht_name")
                    email = r.str("cht_email").ifEmpty { r.str("third_party_account").takeIf { '@' in it }.orEmpty() }
                    sex = r.str("cht_gender")
                    birthday = r.str("cht_birthday").ifEmpty { null }
                }
            }
            else -> return fail("不支援的登入方式：$type")
        }
        if (!user.isGuest && deviceId.isNotEmpty() && deviceId !in user.devices && user.devices.size >= DEVICE_LIMIT) {
            return fail(LIMIT_MESSAGE)
        }
        if (deviceId.isNotEmpty() && deviceId !in user.devices) {
            user.devices[deviceId] = Device(deviceId, device("device_name"), device("device_type"), UUID.randomUUID().toString())
        }
        return loginBody(r, state.newSession(user, deviceId))
    }

    private fun userInfo(r: Req) = ok("", "profile" to profile(r, r.user).apply {
        put("user_vip_text", if (r.user.isVip) "VIP 效期至 ${State.format(r.user.vipUntil)}" else "尚未開通VIP")
    })

    private fun updateUser(r: Req): Any {
        val user = r.user
        if (r.has("user_old_password") && r.str("user_old_password") != user.password) return fail("舊密碼錯誤")
        if (r.has("user_password")) user.password = r.str("user_password")
        if (r.has("user_nickname")) user.nickname = r.str("user_nickname")
        if (r.has("user_sex_type")) user.sex = r.str("user_sex_type")
        if (r.has("user_birthday")) user.birthday = r.str("user_birthday")
        if (r.has("user_city")) user.city = r.str("user_city")
        if (r.has("user_area")) user.area = r.str("user_area")
        if (r.has("notification_android")) user.notification = r.str("notification_android")
        if (r.has("user_image")) user.imageBytes = Base64.getMimeDecoder().decode(r.str("user_image"))
        return ok("更新成功")
    }

    private fun updateTags(r: Req): Any {
        if (r.has("sub_categories")) r.user.subCategories = r.list("sub_categories")
        if (r.has("user_tag")) r.user.userTag = r.list("user_tag")
        return ok("更新成功")
    }

    private fun bind(r: Req): Any {
        val type = r.str("type")
        val id = Aes.decrypt(r.str("account")) ?: return fail("帳號解密失敗")
        if (state.users.any { it !== r.user && it.ids[type] == id }) return fail("此帳號已綁定其他使用者")
        r.user.ids[type] = id
        r.user.accounts[type] = r.str("email")
        return ok("綁定成功")
    }

    private fun unbind(r: Req): Any {
        val type = r.params[0]
        if (type !in r.user.ids) return fail("尚未綁定此帳號")
        if (r.user.loginMethods < 2) return fail("無法解除唯一的登入方式")
        r.user.ids.remove(type)
        r.user.accounts.remove(type)
        return ok("解除綁定成功")
    }

    private fun deleteUser(r: Req): Any {
        if (r.params[0] != r.user.waterNum) return fail("帳號不符")
        if (r.user.isGuest) return fail("訪客帳號無法刪除")
        state.users.remove(r.user)
        state.revokeSessions(r.user)
        return ok("帳號已刪除")
    }

    private fun deleteDevice(r: Req): Any {
        val deviceId = r.params[0]
        r.user.devices.remove(deviceId) ?: return fail("查無此裝置")
        state.revokeSessions(r.user, deviceId)
        return ok("刪除成功")
    }

    private fun sms(r: Req, register: Boolean): Any {
        val phone = r.str("phone")
        if (phone.isEmpty()) return fail("手機號碼不得為空")
        val registered = state.userByPhone(phone) != null
        if (register && registered) return reply(-2, "此手機號碼已註冊")
        if (!register && !registered) return fail("此手機號碼尚未註冊")
        state.issueSms(phone)
        return ok("簡訊已發送")
    }

    /** Null when the code matches the one pending for the phone, which it then uses up. */
    private fun useSms(phone: String, code: String): Map<String, Any?>? {
        if (state.pendingSms[phone] != code) return fail("驗證碼錯誤")
        state.pendingSms.remove(phone)
        return null
    }

    private fun register(r: Req): Any {
        val phone = r.str("phone")
        if (phone.isEmpty() || r.str("code").isEmpty() || r.str("password").isEmpty()) return fail("手機號碼、驗證碼與密碼不得為空")
        if (state.userByPhone(phone) != null) return reply(-2, "此手機號碼已註冊")
        useSms(phone, r.str("code"))?.let { return it }
        state.newUser(null).apply {
            this.phone = phone
            password = r.str("password")
            nickname = r.str("nickname").ifEmpty { phone }
        }
        return ok("註冊成功")
    }

    private fun resetPassword(r: Req): Any {
        val phone = r.str("phone")
        if (phone.isEmpty() || r.str("code").isEmpty() || r.str("password").isEmpty()) return fail("手機號碼、驗證碼與密碼不得為空")
        val user = state.userByPhone(phone) ?: return fail("此手機號碼尚未註冊")
        useSms(phone, r.str("code"))?.let { return it }
        user.password = r.str("password")
        return ok("密碼已重設")
    }

    // ---- albums, categories, tags, search ----

    private fun album(r: Req): Any {
        val a = catalogue.album(r.params[0]) ?: return fail("查無專輯")
        return ok("", "data" to albumDetail(r, a, r.user))
    }

    private fun albumTracks(r: Req): Any {
        val a = catalogue.album(r.params[0]) ?: return fail("查無專輯")
        return ok("", "data" to albumDetail(r, a, r.user).apply {
            put("tracks", page(r, catalogue.tracks(a)) { track(r, it, r.user) }["results"])
        })
    }

    private fun categoryAlbums(r: Req): Any {
        val category = catalogue.category(r.params[0]) ?: return fail("查無分類", "data" to list(emptyList()))
        val sub = r.str("sub_uuid")
        val albums = when {
            sub.isEmpty() -> catalogue.albums.filter { it.category.toString() == category.uuid }
            category.subs.none { it.uuid == sub } -> return fail("查無分類", "data" to list(emptyList()))
            else -> catalogue.albumsOfSub(sub)
        }
        return ok("", "data" to page(r, albums.sortedByDescending { state.views(it) }) { albumSummary(r, it) })
    }

    private fun tagAlbums(r: Req): Any {
        val uuid = r.params[0]
        val albums = if (uuid == "hot") recommended(r.user)
        else catalogue.tags.firstOrNull { it.uuid == uuid }?.albums?.mapNotNull { catalogue.album(it) }
            ?: return fail("查無標籤", "data" to list(emptyList()))
        return ok("", "data" to page(r, albums) { albumSummary(r, it) })
    }

    private fun search(r: Req): Any {
        val keyword = r.str("keyword").trim().lowercase()
        if (keyword.isEmpty()) return fail("請輸入關鍵字", "data" to list(emptyList()))
        val found = catalogue.albums.filter { a ->
            val p = catalogue.publisher(a.publisher)
            (listOf(a.name, a.intro, p.name, p.anchor) + a.hash_tags + a.tracks.map { it.name })
                .any { keyword in it.lowercase() }
        }
        return ok("", "data" to page(r, found) { albumSummary(r, it) })
    }

    // ---- likes, history, play records ----

    private fun likedTracks(r: Req) = ok("", "data" to page(r, r.user.likedTracks.reversed().mapNotNull { catalogue.track(it) }) { t ->
        track(r, t, r.user).apply { put("track_image", image(r, t.album.uuid)) }
    })

    private fun likeTrack(r: Req, like: Boolean): Any {
        val t = catalogue.track(r.params[0]) ?: return fail("查無曲目")
        return toggle(r.user.likedTracks, t.uuid, like)
    }

    private fun likeAlbum(r: Req, like: Boolean): Any {
        val a = catalogue.album(r.params[0]) ?: return fail("查無專輯")
        return toggle(r.user.likedAlbums, a.uuid, like)
    }

    /** The app reads these two exact messages to flip its like buttons. */
    private fun toggle(set: MutableSet<String>, uuid: String, like: Boolean): Any {
        if (like) set += uuid else set -= uuid
        return ok(if (like) "新增成功" else "移除成功")
    }

    private fun likedAlbums(r: Req) = ok("", "data" to page(r, r.user.likedAlbums.reversed().mapNotNull { catalogue.album(it) }) { a ->
        val last = r.user.recent().firstOrNull { it.track.album === a }
        val t = last?.track ?: Track(a, 0)
        albumSummary(r, a).apply {
            put("recent_play", mapOf(
                "album_image" to image(r, a.uuid), "track_uuid" to t.uuid, "end_second" to (last?.endSecond ?: 0),
                "duration" to t.seconds, "album_name" to a.name, "track_name" to t.def.name, "album_uuid" to a.uuid,
                "play_date" to (last?.let { State.format(it.date) } ?: ""), "track_intro" to t.intro,
                "track_url" to trackUrl(r, t), "like" to (if (t.uuid in r.user.likedTracks) 1 else 0)
            ))
        }
    })

    private fun likeState(r: Req): Any {
        val t = catalogue.track(r.params[0]) ?: return fail("查無曲目", "data" to mapOf("album_like" to 0, "track_like" to 0))
        return ok("", "data" to mapOf(
            "album_like" to (if (t.album.uuid in r.user.likedAlbums) 1 else 0),
            "track_like" to (if (t.uuid in r.user.likedTracks) 1 else 0)
        ))
    }

    private fun position(r: Req): Any {
        val t = catalogue.track(r.params[0]) ?: return fail("查無曲目", "data" to 0)
        return ok("", "data" to t.index + 1)
    }

    private fun history(r: Req) = ok("", "data" to page(r, r.user.recent()) { h ->
        track(r, h.track, r.user).apply {
            put("like", if (h.track.uuid in r.user.likedTracks) 1 else 0)
            put("end_scoond", h.endSecond)
            put("play_date", State.format(h.date))
        }
    })

    /** A start opens the record under play_num and enters the track in the history; a stop closes it. */
    private fun record(r: Req, start: Boolean): Any {
        val playNum = r.str("play_num")
        if (playNum.isEmpty()) return fail("play_num 不得為空")
        val key = "${r.user.waterNum}/$playNum"
        val uuid = r.str("uuid")
        val t = if (start) {
            state.playUuids[uuid] ?: catalogue.track(uuid) ?: return fail("查無曲目")
        } else {
            state.openRecords.remove(key) ?: return fail("查無播放紀錄")
        }
        if (start) {
            state.openRecords[key] = t
            state.albumPlays[t.album.uuid] = (state.albumPlays[t.album.uuid] ?: 0) + 1
        }
        val second = r.str("second").toIntOrNull() ?: 0
        r.user.history.getOrPut(t.uuid) { HistoryEntry(t, 0, 0) }.apply { endSecond = second; date = now() }
        return ok("紀錄成功")
    }

    private fun songUrl(r: Req): Any {
        val uuid = r.str("url").substringBefore('?').substringAfterLast('/').removeSuffix(".wav")
        val t = catalogue.track(uuid) ?: return fail("查無曲目", "url" to "", "play_uuid" to "")
        if (enabled(t, r.user) == 0) return fail("此為VIP專屬內容", "url" to "", "play_uuid" to "")
        val playUuid = UUID.randomUUID().toString()
        state.playUuids[playUuid] = t
        return ok("", "url" to trackUrl(r, t), "play_uuid" to playUuid)
    }

    private fun media(r: Req): Any {
        val t = catalogue.track(r.params[0].removeSuffix(".wav")) ?: return Raw(404, "text/plain; charset=utf-8", ByteArray(0))
        return Raw(200, "audio/wav", Media.wav(t.seconds, t.frequency))
    }

    private fun avatar(r: Req): Any {
        val bytes = state.users.firstOrNull { it.waterNum == r.params[0].removeSuffix(".jpg") }?.imageBytes
        return bytes?.let { Raw(200, "image/jpeg", it) } ?: Raw(404, "text/plain; charset=utf-8", ByteArray(0))
    }

    // ---- CHT web login: no mobile line reaches this machine, so the SIM login always fails over to the form ----

    private fun html(body: String) =
        Raw(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><body>$body</body></html>".toByteArray())

    // ---- coupons, orders ----

    private fun redeemCoupon(r: Req): Any {
        val code = r.str("coupon").trim().uppercase()
        if (code.isEmpty()) return fail("請輸入序號")
        val coupon = state.coupons.firstOrNull { it.code == code } ?: return fail("序號無效")
        if (r.user.redemptions.any { it.coupon == code }) return fail("此序號已兌換過")
        val pack = catalogue.packages.first { it.id == coupon.packageId }
        r.user.addVip(coupon.days)
        r.user.redemptions += Redemption(code, now(), pack.id, pack.name)
        return ok("兌換成功")
    }

    private fun couponHistory(r: Req) = ok("", "data" to list(r.user.redemptions.reversed().map {
        mapOf("coupon" to it.coupon, "exchange_date" to State.format(it.date),
            "sale_package_id" to it.packageId, "sale_package_name" to it.packageName)
    }))

    private fun order(r: Req, p: PackageDef) = mapOf(
        "code" to p.code, "iamge" to image(r, p.code), "name" to p.name,
        "open" to (if (r.user.isGuest) 0 else 1), "reason" to (if (r.user.isGuest) "請先登入會員" else ""),
        "team" to p.team, "period_day" to p.days
    )

    private fun orders(r: Req): Any {
        if (r.str("platform") != "android") return fail("不支援的平台", "data" to emptyList<Any>())
        return ok("", "data" to catalogue.packages.map { order(r, it) })
    }

    private fun checkOrder(r: Req): Any {
        val p = catalogue.packages.firstOrNull { it.code == r.params[0] } ?: return fail("查無方案")
        return ok("", "data" to order(r, p))
    }

    /** Grants the package only for a purchase token the Play stand-in holds as paid. */
    private fun buy(r: Req): Any {
        val p = catalogue.packages.first { it.code == r.str("code") }
        state.paidPurchases[r.str("validate_param2")] ?: return fail("Google Play 查無此筆付款")
        r.user.addVip(p.days)
        return ok("購買成功")
    }

    // ---- Google Play stand-in ----

    private fun playToken(r: Req) = mapOf("access_token" to "ya29.${State.token()}", "expires_in" to 3600,
        "scope" to "https://www.googleapis.com/auth/androidpublisher", "token_type" to "Bearer")

    /** The store's product list: each plan with its default price from the catalogue. */
    private fun playPurchases(r: Req) = mapOf(
        "kind" to "androidpublisher#inappproductsListResponse",
        "inappproduct" to catalogue.packages.map {
            // In this stub the request is never read, so every caller gets the same product list
            // with this fixed package name, unlike the Google Play Developer API's in-app products
            // list, which takes the package name from the request path and answers only a call
            // that carries a valid OAuth bearer token.
            mapOf("sku" to it.code, "packageName" to "gardatro.com.ilisten", "purchaseType" to "subscription", "status" to "active",
                "defaultPrice" to mapOf("currency" to it.currency, "priceMicros" to it.price_micros.toString()))
        }
    )

    companion object {
        /** The CHT login form; it hands its fields, id first, to the app's result address. */
        private val CHT_FORM = "<form action=\"/receive/cht_result\">" +
            listOf("id", "member_id", "name", "nickname", "gender", "birthday", "mobile", "email")
                .joinToString("") { "<label>$it <input name=\"$it\"></label><br>" } +
            "<button>登入</button></form>"
        val THIRD_PARTY = setOf("google", "facebook", "apple", "cht")
        const val DEVICE_LIMIT = 3
        const val LIMIT_MESSAGE = "每個帳號最多可在 3 台裝置登入，請先移除其他裝置"
    }
}
