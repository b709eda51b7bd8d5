/*
 * Carries a related album's details between Android components by flattening it into a Parcel.
 * writeToParcel writes every field in declaration order, and Creator.createFromParcel must read
 * them back in exactly that order, because a Parcel stores no field names.
 */
package gardatro.com.ilisten.kotlin.model.entities

import android.os.Parcel
import android.os.Parcelable

data class Similar(
    val album_anchor: String?,
    val album_image: String,
    val album_intro: String,
    val album_name: String,
    val album_uuid: String,
    val category_uuid: Int,
    val current_tracks: Int,
    val duration: Int,
    val fans_count: Int,
    val hash_tags: String?,
    val like: Boolean,
    val total_tracks: Int,
    val views: Int?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(album_anchor)
        writeString(album_image)
        writeString(album_intro)
        writeString(album_name)
        writeString(album_uuid)
        writeInt(category_uuid)
        writeInt(current_tracks)
        writeInt(duration)
        writeInt(fans_count)
        writeString(hash_tags)
        // The Boolean is written as 1 or 0, and the reader treats any nonzero Int as true.
        writeInt((if (like) 1 else 0))
        writeInt(total_tracks)
        // A null count is written as a single 0; otherwise a 1 marker precedes the value
        val v = views
        if (v == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(v)
        }
    }

    class Creator : Parcelable.Creator<Similar> {
        /**
         * The arguments follow the write order exactly; for views, the marker Int read first
         * decides whether a second Int is read, so 0 yields null and 1 then 5 yields 5.
         */
        override fun createFromParcel(source: Parcel): Similar = Similar(
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readInt() != 0,
            source.readInt(),
            if (source.readInt() == 0) null else source.readInt()
        )

        override fun newArray(size: Int): Array<Similar?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Similar> = Creator()
    }
}
