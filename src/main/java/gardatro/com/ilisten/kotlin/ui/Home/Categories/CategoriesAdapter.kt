/*
 * Shows paged album entries in a list: each row gets name, intro, track count and cover image from
 * a CategoriesResult, and tapping the row opens AlbumContentActivity with the album's uuid, name
 * and image as extras. Paging supplies the items through getItem, and the comparator lets the
 * adapter diff pages by album_uuid. The context used to launch the activity is captured when rows
 * are created, so clicks depend on onCreateViewHolder having run first.
 */
package gardatro.com.ilisten.kotlin.ui.Home.Categories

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
import gardatro.com.ilisten.kotlin.model.entities.CategoriesResult
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentActivity

class CategoriesAdapter : PagingDataAdapter<CategoriesResult, CategoriesAdapter.ViewHolder>(COMPARATOR) {
    /**
     * Assigned from the parent in onCreateViewHolder; the row click handlers read it later, so it
     * must be set before any click.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_readlist_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val album = getItem(position)
        // getItem returns null for placeholders that are not loaded yet; such rows keep whatever
        // their views already showed.
        if (album != null) {
            viewHolder.name.text = album.album_name
            viewHolder.content.text = album.album_intro
            viewHolder.info.text = "共" + album.total_tracks + "集"
            val cover = viewHolder.cover
            // Coil loads album_image asynchronously into the cover view, using the view's own
            // context.
            Coil.imageLoader(cover.context).enqueue(
                    ImageRequest.Builder(cover.context)
                            .data(album.album_image)
                            .target(cover)
                            .build()
            )
            // The listener captures this item, so a recycled row bound to another position gets a
            // new listener carrying that item's fields.
            viewHolder.item.setOnClickListener {
                val intent = Intent(context, AlbumContentActivity::class.java)
                intent.putExtra("Song_id",album.album_uuid)
                intent.putExtra("Song_title",album.album_name)
                intent.putExtra("Song_cover",album.album_image)
                context.startActivity(intent)
            }
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.book_name_reading)
        var cover: ImageView = itemView.findViewById(R.id.itemImage_reading)
        var info: TextView = itemView.findViewById(R.id.book_info_reading)
        var item: ConstraintLayout = itemView.findViewById(R.id.itemLayout_reading)
        var content: TextView = itemView.findViewById(R.id.book_content_reading)
    }

    companion object {
        private val COMPARATOR = object : DiffUtil.ItemCallback<CategoriesResult>() {
            // Identity is album_uuid: two items with the same uuid but different fields count as
            // the same row, and areContentsTheSame then decides whether to rebind.
            override fun areItemsTheSame(oldItem: CategoriesResult,
                                         newItem: CategoriesResult): Boolean =
                    oldItem.album_uuid == newItem.album_uuid

            // Uses ==, which is CategoriesResult.equals, so any difference it detects triggers a
            // rebind.
            override fun areContentsTheSame(oldItem: CategoriesResult,
                                            newItem: CategoriesResult): Boolean =
                    oldItem == newItem
        }
    }
}
