// Stand-in server: the read-only catalogue (categories, albums, tracks, tags, news, VIP packages and their store prices) from catalogue.json.
package stubserver

import com.google.gson.Gson

class SubCategoryDef(val uuid: String, val title: String, val virtual: Int)
class CategoryDef(val uuid: String, val title: String, val order: Int, val banners: List<String>, val subs: List<SubCategoryDef>)
class BannerDef(val uuid: String, val type: String, val link: String)
class TagDef(val uuid: String, val title: String, val albums: List<String>)
class NewsDef(val uuid: String, val title: String, val intro: String, val date: String)
class PackageDef(val id: Int, val code: String, val name: String, val team: String, val days: Int, val price_micros: Long, val currency: String)
class PublisherDef(val uuid: String, val name: String, val anchor: String, val intro: String)
class TrackDef(val name: String, val enabled: Int)
class AlbumDef(
    val uuid: String, val name: String, val intro: String, val category: Int, val sub: String,
    val publisher: String, val hash_tags: List<String>, val views: Int, val fans: Int, val total: Int,
    val similar: List<String>, val tracks: List<TrackDef>
)

/** One track of an album; its uuid, length and tone pitch all follow from its place in the album. */
class Track(val album: AlbumDef, val index: Int) {
    val def get() = album.tracks[index]
    val uuid get() = "%s-%02d".format(album.uuid, index + 1)
    val seconds get() = 2 + index % 2
    val frequency get() = 220.0 * Math.pow(2.0, index / 12.0)
    val intro get() = "《${album.name}》第 ${index + 1} 集"
}

class Catalogue(
    val categories: List<CategoryDef>, val banners: List<BannerDef>, val tags: List<TagDef>,
    val news: List<NewsDef>, val coupon_news: List<NewsDef>,
    val packages: List<PackageDef>, val publishers: List<PublisherDef>, val albums: List<AlbumDef>
) {
    fun album(uuid: String) = albums.firstOrNull { it.uuid == uuid }
    fun tracks(album: AlbumDef) = album.tracks.indices.map { Track(album, it) }
    fun track(uuid: String) = albums.firstNotNullOfOrNull { a -> tracks(a).firstOrNull { it.uuid == uuid } }
    fun publisher(uuid: String) = publishers.first { it.uuid == uuid }
    fun category(uuid: String) = categories.firstOrNull { it.uuid == uuid }
    fun subCategoryExists(uuid: String) = categories.any { c -> c.subs.any { it.uuid == uuid } }
    fun banner(uuid: String) = banners.first { it.uuid == uuid }

    /** Albums the sub-category holds; a virtual sub-category holds every album of its category. */
    fun albumsOfSub(uuid: String): List<AlbumDef> {
        val category = categories.first { c -> c.subs.any { it.uuid == uuid } }
        val virtual = category.subs.first { it.uuid == uuid }.virtual == 1
        return albums.filter { it.category.toString() == category.uuid && (virtual || it.sub == uuid) }
    }

    companion object {
        fun load(): Catalogue = Catalogue::class.java.getResourceAsStream("/catalogue.json")!!
            .reader(Charsets.UTF_8).use { Gson().fromJson(it, Catalogue::class.java) }
    }
}
