/*
 * Parcelable album response holding a status code, optional Data and a message. writeToParcel and
 * CREATOR must keep the same order: int code, a 0/1 presence flag, Data's own parcel body only
 * when present, then message.
 */
package gardatro.com.ilisten.kotlin.model.entities

import android.os.Parcel
import android.os.Parcelable

data class AlbumContent(
        val code: Int,
        val data: Data?,
        val message: String

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlbumContent> = object : Parcelable.Creator<AlbumContent> {
            override fun createFromParcel(parcel: Parcel) = AlbumContent(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
            )

            override fun newArray(size: Int): Array<AlbumContent?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        data.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }

        }
        dest.writeString(message)
    }


}

/*
 * Maps nullable parsed album records onto the non-null AlbumData, AlbumPublishers and Similars
 * models, filling missing values with empty strings, zero, false or empty lists.
 */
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
            hash_tags ?: ArrayList<String>(),
            like,
            total_tracks,
            views ?: 0

    )

}
