/*
 * Lists Sleep options by name in a RecyclerView and reports a tap through the ItemClick callback,
 * passing the row position and the option's value. ListAdapter diffs each submitted list on a
 * background thread, using the name as the key.
 */
package gardatro.com.ilisten.kotlin.ui.Player

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.model.entities.Sleep

class SleepAdapter : ListAdapter<Sleep, RecyclerView.ViewHolder>(DiffCallback()) {
    private lateinit var context: Context
    /**
     * Read at bind time, so a listener set after rows are bound only reaches rows that are bound
     * later.
     */
    var itemClick: ItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context=parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sleeptime, parent, false)
        return ViewHolder(view)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders of this class's ViewHolder are bound, and onCreateViewHolder creates
        // nothing else.
        if (holder is ViewHolder ) {
            val content = getItem(position)
            holder.bind(content, itemClick, position)
        }

    }

    class DiffCallback : DiffUtil.ItemCallback<Sleep>() {
        /**
         * Names act as keys, so two options with the same name are treated as one item.
         */
        override fun areItemsTheSame(oldItem: Sleep, newItem: Sleep) =
            oldItem.name == newItem.name

        override fun areContentsTheSame(oldItem: Sleep, newItem: Sleep) =
            oldItem == newItem
    }
    interface ItemClick {
        fun onClick(position: Int, value:Long)
    }
    fun setOnItemClickListener(listener: ItemClick) {
        this.itemClick = listener
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item:Sleep,listener: ItemClick?, position: Int) {
            tvTitle.text = item.name
            view.setOnClickListener {
                // The position is the one passed at bind time and is not read again when the click
                // happens.
                listener?.onClick(position,item.value)
            }
        }
        companion object {
            /**
             * Builds a holder from item_home, while onCreateViewHolder inflates item_sleeptime
             * directly; tvTitle and view are looked up by id in whichever layout is given.
             */
            fun from(parent: ViewGroup): RecyclerView.ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.item_home, parent, false)
                return ViewHolder(view)
            }
        }
        private var tvTitle:TextView= itemView.findViewById(R.id.sleep_time_txt)
        private var view:ConstraintLayout= itemView.findViewById(R.id.layout_sleep_item)
    }
}
