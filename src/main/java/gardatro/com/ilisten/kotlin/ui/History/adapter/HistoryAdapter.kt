/*
 * Shows play-history records from a paged stream, one row per record, with the track name, the
 * point reached over the total length, and the album cover. A tap first notifies the optional
 * ItemClick listener. It then runs a block through context.availableWiFi that stops the current
 * music service playback and opens PlayActivity with the track, the album and the saved progress
 * as extras. The Context is the one captured in onCreateViewHolder. Rows are diffed by track_uuid.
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
import gardatro.com.ilisten.kotlin.model.entities.PlayRecordResult
import gardatro.com.ilisten.kotlin.ui.Player.PlayActivity
import gardatro.com.ilisten.kotlin.ui.Player.PlayManager
import gardatro.com.ilisten.kotlin.util.LocalUtil
import gardatro.com.ilisten.kotlin.util.availableWiFi

class HistoryAdapter : PagingDataAdapter<PlayRecordResult, HistoryAdapter.ViewHolder>(COMPARATOR) {

    lateinit var context: Context

    var itemClick :ItemClick? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Needed later by the click handler for availableWiFi and for starting PlayActivity, and
        // it is set before any row is bound.
        context = parent.getContext()
        val view: View =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_record, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        item?.let {
            holder.name.text=it.track_name
            // Both second values go through formatSecondTime and are joined by a slash. For a
            // record stopped at 90 of 300 seconds, the text is the formatted 90, then "/", then
            // the formatted 300.
            holder.book_durations.text=
                LocalUtil.formatSecondTime(it.end_scoond)+"/"+ LocalUtil.formatSecondTime(it.duration)
            Picasso.get().load(Uri.parse(it.album_image))
                .placeholder(R.drawable.ilisten_default_bcover)
                .error(R.drawable.ilisten_default_bcover)
                .resizeDimen(R.dimen._100sdp, R.dimen._100sdp).into(holder.img)

            // The listener is notified before the availableWiFi block, so it runs however that
            // block turns out.
            holder.view.setOnClickListener {v->

                itemClick?.onClick(position)
                 context.availableWiFi {
                     // musicService is nullable. When no service is held, the stop is skipped and
                     // the activity still starts.
                     PlayManager.musicService?.forceStop()

                     val intent = Intent(context, PlayActivity::class.java)

                     intent.putExtra("position",position)
                     intent.putExtra("track_uid", it.track_uuid)
                     intent.putExtra("album_id", it.album_uuid)
                     // The extra notification with the value History tells PlayActivity where the
                     // launch came from. The end point and the duration are converted with toLong
                     // so they are stored as Long extras.
                     intent.putExtra("notification", "History")
                     intent.putExtra("history_end", it.end_scoond.toLong())
                     intent.putExtra("history_duration", it.duration.toLong())
                     context.startActivity(intent)
                 }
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
        val img: ImageView
        var book_durations: TextView
        var view: ConstraintLayout

        /**
         * Views are looked up once per holder, so binding only assigns text, the image and the
         * click listener.
         */
        init {
            name = itemView.findViewById(R.id.book_name)
            img = itemView.findViewById(R.id.book_img)
            book_durations = itemView.findViewById(R.id.book_durations)
            view=itemView.findViewById(R.id.layout_album)
        }
    }

    companion object {
        /**
         * Records with the same track_uuid count as one row, so the diff treats two history
         * entries for the same track as one item. Content changes are found with equals.
         */
        private val COMPARATOR = object :DiffUtil.ItemCallback<PlayRecordResult>(){
            override fun areItemsTheSame(
                oldItem: PlayRecordResult,
                newItem: PlayRecordResult
            ): Boolean =
                // Id is unique.
                oldItem.track_uuid == newItem.track_uuid

            override fun areContentsTheSame(
                oldItem: PlayRecordResult,
                newItem: PlayRecordResult
            ): Boolean =
                oldItem == newItem
        }
    }
}
