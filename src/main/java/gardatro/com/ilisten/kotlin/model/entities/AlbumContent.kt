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
