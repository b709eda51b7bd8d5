/*
 * Shows a paged list of TagResult albums, each row with a name, an intro, a track-count label and
 * a cover loaded through Coil, and opens AlbumContentActivity for the tapped album.
 * PagingDataAdapter loads items lazily, so getItem can return null for a placeholder row. The
 * COMPARATOR in the companion decides how refreshed pages are diffed against the current list.
 */
package gardatro.com.ilisten.kotlin.ui.Home.TagMore

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.model.entities.TagResult
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentActivity

class TagMoreAdapter : PagingDataAdapter<TagResult,TagMoreAdapter.ViewHolder>(COMPARATOR){
    /**
     * Set in onCreateViewHolder from the parent view, so it exists before any bind uses it for the
     * click intent.
     */
    private lateinit var context:Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context=parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tagmore, parent, false)
            return ViewHolder(view)
    }
    override fun onBindViewHolder(holder: TagMoreAdapter.ViewHolder, position: Int) {
        val content = getItem(position)
        // Null items are placeholders while a page loads, and such rows keep whatever the recycled
        // holder showed before.
        content?.let {
            holder.name.text = content.album_name
            val image: ImageView = holder.image
            val imageUrl: String = content.album_image
            val imageLoader = Coil.imageLoader(image.context)
            val request = ImageRequest.Builder(image.context)
                .data(imageUrl)
                .target(image)
                .build()
            imageLoader.enqueue(request)
            holder.info.text = content.album_intro
            // For a total_tracks of 12 the label reads 共12集.
            val tracks_number = "共" + content.total_tracks + "集"
            holder.tracks.text = tracks_number
            // The listener captures this item, so the intent carries the extras of the row as it
            // was bound, under the same keys SearchAdapter uses.
            holder.view.setOnClickListener {
                val intent = Intent(context, AlbumContentActivity::class.java)
                intent.putExtra("Song_id", content.album_uuid)
                intent.putExtra("Song_title", content.album_name)
                intent.putExtra("Song_cover", content.album_image)
                context.startActivity(intent)
            }
        }
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.book_name_reading)
        val image:ImageView = itemView.findViewById(R.id.itemImage_reading)
        val tracks: TextView = itemView.findViewById(R.id.book_info_reading)
        val view: ConstraintLayout = itemView.findViewById(R.id.itemLayout_reading)
        val info: TextView = itemView.findViewById(R.id.book_content_reading)
    }

    companion object{
        private val COMPARATOR = object : DiffUtil.ItemCallback<TagResult>() {
            // Identity is the album id, so albums sharing a cover stay distinct items.
            override fun areItemsTheSame(
                oldItem: TagResult,
                newItem: TagResult
            ): Boolean =
                oldItem.album_uuid == newItem.album_uuid

            override fun areContentsTheSame(
                oldItem: TagResult,
                newItem: TagResult
            ): Boolean =
                oldItem == newItem
        }
    }
}
