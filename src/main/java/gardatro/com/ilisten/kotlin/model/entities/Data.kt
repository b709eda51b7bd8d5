/*
 * Holds one album's details and flattens them into an Android Parcel so the object can pass
 * between components. writeToParcel writes the fields in a fixed order, and createFromParcel reads
 * them back in exactly that order, so the two must always change together. Each nullable number,
 * boolean, nested object or list is preceded by an int marker: 0 means null and 1 means present.
 * The reader checks that marker before reading any value.
 */
package gardatro.com.ilisten.kotlin.model.entities

import android.os.Parcel
import android.os.Parcelable

data class Data(
	val album_anchor: String?,
	val album_image: String?,
	val album_intro: String?,
	val album_name: String?,
	val album_publisher: AlbumPublisher?,
	val album_uuid: String?,
	val category_uuid: Int?,
	val current_tracks: Int?,
	val duration: Int?,
	val fans_count: Int?,
	val hash_tags: ArrayList<String>?,
	val like: Boolean?,
	val similar: ArrayList<Similar>?,
	val total_tracks: Int?,
	val views: Int?
):Parcelable
{
	// Returns 0 because no field holds a file descriptor.
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest){
			writeString(album_anchor)
			writeString(album_image)
			writeString(album_intro)
			writeString(album_name)
			// The nested publisher writes its own fields straight into this parcel after the
			// marker, so AlbumPublisher's reader must consume exactly what it wrote.
			if(album_publisher==null){
				writeInt(0)
			}else{
				writeInt(1)
				album_publisher.writeToParcel(dest,flags)
			}
			writeString(album_uuid)
			if(category_uuid==null){
				writeInt(0)
			}else{
				writeInt(1)
				writeInt(category_uuid)
			}
			if(current_tracks==null){
				writeInt(0)
			}else{
				writeInt(1)
				writeInt(current_tracks)
			}
			if(duration==null){
				writeInt(0)
			}else{
				writeInt(1)
				writeInt(duration)
			}
			if(fans_count==null){
				writeInt(0)
			}else{
				writeInt(1)
				writeInt(fans_count)
			}
			writeStringList(hash_tags)
			// For example, like=false writes 1 then 0, while like=null writes only 0.
			if(like==null){
				writeInt(0)
			}else{
				writeInt(1)
				writeInt(if(like) 1 else 0)
			}
			// A two-item list writes 1, then 2, then each item's fields in turn; the reader uses
			// that count to bound its loop.
			if(similar==null){
				writeInt(0)
			}else{
				writeInt(1)
				writeInt(similar.size)
				similar.forEach {
					it.writeToParcel(dest,flags)
				}
			}
			if(total_tracks==null){
				writeInt(0)
			}else{
				writeInt(1)
				writeInt(total_tracks)
			}
			if(views==null){
				writeInt(0)
			}else{
				writeInt(1)
				writeInt(views)
			}
		}
	}

	companion object CREATOR : Parcelable.Creator<Data> {
		override fun createFromParcel(parcel: Parcel): Data {
			val album_anchor=parcel.readString()
			val album_image=parcel.readString()
			val album_intro=parcel.readString()
			val album_name=parcel.readString()
			val album_publisher=if(parcel.readInt()==0) null else AlbumPublisher.CREATOR.createFromParcel(parcel)
			val album_uuid=parcel.readString()
			val category_uuid=if(parcel.readInt()==0) null else parcel.readInt()
			val current_tracks=if(parcel.readInt()==0) null else parcel.readInt()
			val duration=if(parcel.readInt()==0) null else parcel.readInt()
			val fans_count=if(parcel.readInt()==0) null else parcel.readInt()
			// Parcel's string-list helpers keep null apart from an empty list, so no marker is
			// written here.
			val hash_tags=parcel.createStringArrayList()
			val like=if(parcel.readInt()==0) null else (parcel.readInt()!=0)
			val similar=if(parcel.readInt()==0) null else {
				val size=parcel.readInt()
				val similar=ArrayList<Similar>(size)
				// When size is 0 the range is empty and no items are read.
				for(i in 0..size-1){
					similar.add(Similar.CREATOR.createFromParcel(parcel))
				}
				similar
			}
			val total_tracks=if(parcel.readInt()==0) null else parcel.readInt()
			val views=if(parcel.readInt()==0) null else parcel.readInt()
			return Data(album_anchor,album_image,album_intro,album_name,album_publisher,album_uuid,category_uuid,current_tracks,duration,
				fans_count,hash_tags,like,similar,total_tracks,views)
		}

		override fun newArray(size: Int): Array<Data?> {
			return arrayOfNulls(size)
		}

	}

}
