/*
 * Shows favorited tracks from a paged stream in a RecyclerView, binding each FavoriteTrack's name,
 * formatted duration and album cover into an item_record row. COMPARATOR diffs rows by track_uuid.
 * A tap on a row is passed to the itemClick callback along with the bound position and the track.
 */
package gardatro.com.ilisten.kotlin.ui.History.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.model.entities.FavoriteTrack
import gardatro.com.ilisten.kotlin.util.LocalUtil

class FavoriteListAdapter  : PagingDataAdapter<FavoriteTrack, FavoriteListAdapter.ViewHolder>(COMPARATOR) {

    lateinit var context: Context
    /**
     * Optional callback, so when it is null a tap on a row does nothing.
     */
    var itemClick :((Int, FavoriteTrack) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.getContext()
        val view: View =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_record, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for a placeholder that paging has not loaded yet, and in that case
        // the row's views keep whatever they last showed.
        item?.let {
            holder.name.text=it.track_name
            holder.bookDurations.text=LocalUtil.formatSecondStringTime(it.duration.toLong())
            // The same default cover shows while the image loads and when the URI fails. The image
            // is scaled to the _100sdp dimension on both sides.
            Picasso.get().load(Uri.parse(it.album_image))
                .placeholder(R.drawable.ilisten_default_bcover)
                .error(R.drawable.ilisten_default_bcover)
                .resizeDimen(R.dimen._100sdp, R.dimen._100sdp).into(holder.img)

            holder.view.setOnClickListener {
                // The position is the holder's at the time of the tap, and the item is the
                // non-null track from the let block.
                this.itemClick?.invoke(holder.bindingAdapterPosition,item)
            }
        }
    }

    class ViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        val name: TextView =itemView.findViewById(R.id.book_name)
        val img: ImageView = itemView.findViewById(R.id.book_img)
        val bookDurations: TextView = itemView.findViewById(R.id.book_durations)
        val view: ConstraintLayout =itemView.findViewById(R.id.layout_album)
    }

    companion object {
        /**
         * Two tracks count as the same row when their track_uuid values match. A matching row is
         * redrawn only when equals reports the old and new track as different.
         */
        private val COMPARATOR = object : DiffUtil.ItemCallback<FavoriteTrack>(){
            override fun areItemsTheSame(
                oldItem: FavoriteTrack,
                newItem: FavoriteTrack
            ): Boolean =
                // Id is unique.
                oldItem.track_uuid == newItem.track_uuid

            override fun areContentsTheSame(
                oldItem: FavoriteTrack,
                newItem: FavoriteTrack
            ): Boolean =
                oldItem == newItem
        }
    }
}
