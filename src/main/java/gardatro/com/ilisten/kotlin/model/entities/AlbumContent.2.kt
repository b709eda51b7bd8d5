/*
 * Maps nullable parsed album records onto the non-null AlbumData, AlbumPublishers and Similars
 * models, filling missing values with empty strings, zero, false or empty lists.
 */
package gardatro.com.ilisten.kotlin.model.entities

/**
 * Tracks always starts as an empty list. A missing publisher becomes four empty strings, and each
 * similar entry is converted and copied into a new ArrayList.
 */
fun Data.toAlbumData(): AlbumData = AlbumData(

        album_anchor ?: "",
        album_image ?: "",
        album_intro ?: "",
        album_name ?: "",
        album_publisher?.toAlbumPublishers() ?: AlbumPublishers("", "", "", ""),
        album_uuid ?: "",
        category_uuid ?: 0,
        current_tracks ?: 0,
        duration ?: 0,
        fans_count ?: 0,
        hash_tags ?: ArrayList(),
        like ?: false,
        similar?.let { ArrayList(it.map { it.toSimilars() }) } ?: ArrayList(),
        total_tracks ?: 0,
        ArrayList(),
        views ?: 0

)


fun AlbumPublisher.toAlbumPublishers(): AlbumPublishers = AlbumPublishers(

        anchor_name,
        publisher_intro,
        publisher_name,
        publisher_uuid

)

/**
 * Only album_anchor, hash_tags and views get defaults here; the other fields are passed through
 * unchanged.
 */
fun Similar.toSimilars(): Similars {

    return Similars(

            album_anchor ?: "",
            album_image,
            album_intro,
            album_name,
            album_uuid,
            category_uuid,
            current_tracks,
            duration,
            fans_count,
            hash_tags ?: ArrayList(),
            like,
            total_tracks,
            views ?: 0

    )

}
