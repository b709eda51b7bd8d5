/*
 * Displays TagContent albums as items with a title and a cover loaded by Picasso, and opens the
 * album screen when one is tapped. As a ListAdapter, it diffs each submitted list with
 * DiffCallback. Rows match by album_uuid and rebind only when their data changed. Clicks start
 * activities with the Context given to the constructor, not with the view's own.
 */
package gardatro.com.ilisten.kotlin.ui.Home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.model.entities.TagContent
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentActivity

class NestedAdapter(private val mContext: Context) : ListAdapter<TagContent, RecyclerView.ViewHolder>(DiffCallback()) {

    interface OnChildClick {
        fun onChildClick(data: TagContent, parentPosition: Int)
    }


    class DiffCallback : DiffUtil.ItemCallback<TagContent>() {

        override fun areItemsTheSame(oldItem: TagContent, newItem: TagContent): Boolean {
            // Rows with the same album_uuid count as one item, so a changed album updates in place
            // instead of being removed and reinserted.
            return oldItem.album_uuid == newItem.album_uuid
        }

        override fun areContentsTheSame(oldItem: TagContent, newItem: TagContent): Boolean {
            // Uses TagContent's equals, so any difference that equals detects causes a rebind.
            return oldItem == newItem
        }
    }

    inner class NesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView
        var cover: ImageView

        init {
            tvTitle = itemView.findViewById(R.id.textView_nesTitle)
            cover = itemView.findViewById(R.id.imageView)
        }

        fun bind(item: TagContent, context: Context) {
            tvTitle.text = item.album_name
            // The default cover shows while loading and after a failed load. The image is resized
            // to the _100sdp dimension on both sides.
            Picasso.get()
                .load(Uri.parse(item.album_image)).placeholder(R.drawable.ilisten_default_bcover)
                .error(R.drawable.ilisten_default_bcover)
                .resizeDimen(R.dimen._100sdp, R.dimen._100sdp)
                .into(cover)
            // The listener is replaced on every bind, so a recycled holder always opens the album
            // it currently shows.
            itemView.setOnClickListener() { v ->
                val intent = Intent(context, AlbumContentActivity::class.java)
                intent.putExtra("Song_id", item.album_uuid)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NesHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_nested, parent, false)
        return NesHolder(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // onCreateViewHolder only ever creates NesHolder, so the type check always takes this
        // branch.
        when (holder) {
            is NesHolder ->
                holder.bind(getItem(position), mContext)

        }

    }
}
