/*
 * Fills list rows from downloaded track tasks, showing the album title, track name, formatted
 * duration and cover art, and passes row taps and long presses to optional callbacks. submitList
 * replaces the whole list and diffs it by id so only changed rows are notified. updateSingleItem
 * patches one row in place. Both paths change values directly, and rows always read that list by
 * position.
 */
package gardatro.com.ilisten.kotlin.ui.History.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.offline.DownloadTask
import gardatro.com.ilisten.kotlin.util.LocalUtil

class OfflineRecyclerViewAdapter : RecyclerView.Adapter<OfflineRecyclerViewAdapter.ViewHolder>() {
    /**
     * Rows read this list by index, so a change made here without a notify call shows only after
     * the next rebind.
     */
    var values: ArrayList<DownloadTask> = ArrayList()

    /**
     * When this is null, taps are ignored. Otherwise it gets the position and task captured when
     * the row was bound.
     */
    var itemClick: ((position:Int, item: DownloadTask)-> Unit)? = null
    var itemLongPressedCallback: ((position: Int, item: DownloadTask) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_offline_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        holder.name.text = item.albumData?.album_name?:"UNKNOWN"
        holder.subName.text = item.track.track_name
        holder.bookDurations.text = LocalUtil.formatSecondStringTime(item.track.duration.toLong())
        // A null album_image gives a null Uri, so Picasso makes no request and the default cover
        // placeholder stays. A failed load shows the same cover.
        Picasso.get()
            .load(item.albumData?.album_image?.let { Uri.parse(it) })
            .placeholder(R.drawable.ilisten_default_bcover)
            .error(R.drawable.ilisten_default_bcover)
            .resizeDimen(R.dimen._100sdp, R.dimen._100sdp)
            .into(holder.img)

        holder.view.setOnLongClickListener{
            if(itemLongPressedCallback!= null)
                itemLongPressedCallback!!(position,item)
            // Returning true consumes the long press, so a normal click is not also delivered.
            return@setOnLongClickListener true
        }
        holder.view.setOnClickListener{
            if(itemClick!=null)
                itemClick!!(position,item)
        }
    }

    override fun getItemCount(): Int = values.size


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val name: TextView = itemView.findViewById(R.id.book_name)
        val subName: TextView = itemView.findViewById(R.id.block_txt)
        val img: ImageView = itemView.findViewById(R.id.book_img)
        val bookDurations: TextView = itemView.findViewById(R.id.book_durations)
        val view: ConstraintLayout = itemView.findViewById(R.id.layout_album)
    }

    fun submitList(newTasks : List<DownloadTask>){
        val diffUtilCallback = object : DiffUtil.Callback(){
            override fun getOldListSize() = this@OfflineRecyclerViewAdapter.values.size
            override fun getNewListSize() = newTasks.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@OfflineRecyclerViewAdapter.values[oldItemPosition].id == newTasks[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@OfflineRecyclerViewAdapter.values[oldItemPosition] == newTasks[newItemPosition]
            }
        }

        // The diff must run before values is cleared, because the callback reads the old items
        // from this same list. Rows count as the same when their ids match, and as unchanged when
        // the tasks are equal.
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        this.values.clear()
        this.values.addAll(newTasks)
        diffResult.dispatchUpdatesTo(this)
    }

    fun updateSingleItem(task : DownloadTask){
        // Finds the row whose track_uuid equals the task's id. When none matches, indexOfFirst
        // returns -1 and nothing is replaced or redrawn.
        val indexWillChange = this.values.indexOfFirst { it.track.track_uuid == task.id }
        if(indexWillChange!=-1) {
            this.values[indexWillChange] = task
            this.notifyItemChanged(indexWillChange)
        }
    }
}
