/*
 * Publisher record that can be written to and rebuilt from an Android Parcel, with its four
 * strings kept in one fixed order.
 */
package gardatro.com.ilisten.kotlin.model.entities

import android.os.Parcel
import android.os.Parcelable

data class AlbumPublisher(

        val anchor_name: String,
        val publisher_intro: String,
        val publisher_name: String,
        val publisher_uuid: String

) : Parcelable {
    /**
     * The write order must match the read order in createFromParcel, or values land in the wrong
     * properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(anchor_name)
        dest.writeString(publisher_intro)
        dest.writeString(publisher_name)
        dest.writeString(publisher_uuid)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AlbumPublisher> {

        /**
         * Each readString result is asserted non-null, so a parcel holding a null string throws.
         */
        override fun createFromParcel(parcel: Parcel): AlbumPublisher =
                AlbumPublisher(

                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!

                )

        override fun newArray(size: Int): Array<AlbumPublisher?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlbumPublisher> = Creator()
    }


}
