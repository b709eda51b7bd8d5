/*
 * Lists subscribed albums from a paged stream, binding each album's name, the track last listened
 * to, the total track count and the cover into item_albumsub rows. A tap on a row opens
 * AlbumContentActivity with the album's uuid, name and image as extras. The Context for that call
 * is the one captured when the row was created. COMPARATOR diffs rows by album_uuid.
 */
package gardatro.com.ilisten.kotlin.ui.History.adapter

import android.content.Context
import android.content.Intent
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
import gardatro.com.ilisten.kotlin.model.entities.SubAlbumResult
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentActivity

class FollowAlbumsAdapter :PagingDataAdapter<SubAlbumResult, FollowAlbumsAdapter.ViewHolder>(COMPARATOR) {

    lateinit var context: Context

    var itemClick :ItemClick? =null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Captured here because the click listener in onBindViewHolder starts an activity with it.
        // RecyclerView always creates a holder before it binds one, so this lateinit is set before
        // any click can happen.
        context = parent.getContext()
        val view: View =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_albumsub, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            holder.name.text=it.album_name
            // When recent_play is null the label is set to an empty string, so a recycled row
            // cannot keep another album's progress text.
            holder.record.text= if (it.recent_play != null){"目前聽到:"+it.recent_play.track_name
            }else{""}
            // The count is appended to the label prefix, so for total_tracks 12 the text ends in
            // 12.
            holder.total.text="總集數:"+it.total_tracks
            Picasso.get().load(Uri.parse(it.album_image))
                .placeholder(R.drawable.ilisten_default_bcover)
                .error(R.drawable.ilisten_default_bcover)
                .resizeDimen(R.dimen._100sdp, R.dimen._100sdp).into(holder.img)

            holder.view.setOnClickListener {
                val intent = Intent(context, AlbumContentActivity::class.java)
                // The extra keys are Song_id, Song_title and Song_cover, and the receiving
                // activity must read them under these exact names.
                intent.putExtra("Song_id", item.album_uuid)
                intent.putExtra("Song_title", item.album_name)
                intent.putExtra("Song_cover", item.album_image)
                context.startActivity(intent)
            }
        }
    }

    interface ItemClick {
        fun onClick(position: Int)
    }

    /**
     * Holds a single listener, so each call replaces the one set before.
     */
    fun setOnItemClickListener(listener: ItemClick) {
        this.itemClick = listener
    }
    class ViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        val name: TextView
        val record: TextView
        val total: TextView
        val img: ImageView
        val view: ConstraintLayout

        /**
         * Views are looked up once per holder, so binding only assigns values.
         */
        init {
            name = itemView.findViewById(R.id.book_name)
            record=itemView.findViewById(R.id.record_txt)
            total=itemView.findViewById(R.id.total_txt)
            img = itemView.findViewById(R.id.book_img)
            view=itemView.findViewById(R.id.itemLayout)
        }
    }

    companion object {
        /**
         * Two albums are the same row when their album_uuid values match, and a row is redrawn
         * only when equals reports a difference.
         */
        private val COMPARATOR = object : DiffUtil.ItemCallback<SubAlbumResult>(){
            override fun areItemsTheSame(
                oldItem: SubAlbumResult,
                newItem: SubAlbumResult
            ): Boolean =
                // Id is unique.
                oldItem.album_uuid == newItem.album_uuid

            override fun areContentsTheSame(
                oldItem: SubAlbumResult,
                newItem: SubAlbumResult
            ): Boolean =
                oldItem == newItem
        }
    }
}
