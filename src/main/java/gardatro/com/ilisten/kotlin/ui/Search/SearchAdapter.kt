/*
 * Shows search results as rows with a cover, a name, an intro and a track-count label, and opens
 * AlbumContentActivity for the tapped album. The adapter creates rows through ItemViewHolder.from
 * and hands each holder the Context it saved at creation, so the holder needs no reference of its
 * own to start the activity. Results are diffed by album_uuid when a new list is submitted.
 */
package gardatro.com.ilisten.kotlin.ui.Search

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.model.entities.SearchResult
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentActivity

class SearchAdapter : ListAdapter<SearchResult, RecyclerView.ViewHolder>(
    DiffCallback()
) {
    /**
     * Assigned from the parent in onCreateViewHolder, which always runs before a holder is bound.
     */
    private lateinit var context:Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context=parent.context
        return ItemViewHolder.from(parent)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.bind(getItem(position), context)
        }
    }
    /**
     * The private constructor leaves from as the only way to build a holder, so every holder is
     * inflated from item_searchview.
     */
    class ItemViewHolder private constructor(val view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = itemView.findViewById(R.id.search_book_name)
        var imageview: ImageView = itemView.findViewById(R.id.itemImage_c)
        var tracks: TextView = itemView.findViewById(R.id.search_ep)
        var views: ConstraintLayout = itemView.findViewById(R.id.itemLayout_c)
        var intro: TextView = itemView.findViewById(R.id.search_intro)

        fun bind(
            item: SearchResult,
            context: Context
        ) {
            // Picasso shows the default cover while loading and when the URL fails, and scales the
            // image to the _100sdp dimension in both directions.
            Picasso.get()
                .load(Uri.parse(item.album_image))
                .placeholder(R.drawable.ilisten_default_bcover)
                .error(R.drawable.ilisten_default_bcover)
                .resizeDimen(
                    R.dimen._100sdp,
                    R.dimen._100sdp
                )
                .into(imageview)

            textView.text = item.album_name
            intro.text=item.album_intro
            // A total_tracks of 30 yields 共30集.
            tracks.text="共"+item.total_tracks.toString()+"集"
            // Passes the album id, name and cover under the same keys TagMoreAdapter uses.
            views.setOnClickListener {
                val intent = Intent(context, AlbumContentActivity::class.java)
                intent.putExtra("Song_id", item.album_uuid)
                intent.putExtra("Song_title", item.album_name)
                intent.putExtra("Song_cover", item.album_image)
                context.startActivity(intent)
            }
        }

        companion object {
            fun from(parent: ViewGroup): RecyclerView.ViewHolder {
                val inflater =
                    LayoutInflater.from(parent.context)
                //最初绑定布局
                val view = inflater.inflate(R.layout.item_searchview, parent, false)
                return ItemViewHolder(view)
            }
        }

    }

    class DiffCallback : DiffUtil.ItemCallback<SearchResult>() {
        /**
         * Rows are matched by album_uuid, and equals then decides whether a matched row is
         * redrawn.
         */
        override fun areItemsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean =
            oldItem.album_uuid == newItem.album_uuid


        override fun areContentsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean =
            oldItem == newItem
    }
}
