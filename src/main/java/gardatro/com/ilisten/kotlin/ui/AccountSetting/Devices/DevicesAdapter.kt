/*
 * Shows the account's devices in a RecyclerView and marks the row for the device currently in use.
 * Submitted lists are diffed by treating two entries as the same item when their device_id
 * matches, and as unchanged when they are equal as a whole. On every bind the adapter reads the
 * stored device code and compares it with the row's device_id to decide whether the marker is
 * shown. That lookup and the binding run in a coroutine on the main dispatcher, so a row is filled
 * only after onBindViewHolder has returned.
 */
package gardatro.com.ilisten.kotlin.ui.AccountSetting.Devices

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.model.entities.Device
import gardatro.com.ilisten.kotlin.util.EasyDataStore

class DevicesAdapter :
    ListAdapter<Device, RecyclerView.ViewHolder>(DiffCallback()) {

    private var clickListener: OnClickListener? = null
    private var context: Context? = null
    /**
     * This scope is not tied to any lifecycle; coroutines launched on it keep running until they
     * finish.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private var device_name: TextView = itemView.findViewById(R.id.device_name)
        private var device_now: TextView = itemView.findViewById(R.id.device_now)

        companion object {
            fun from(parent: ViewGroup): RecyclerView.ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.item_home,parent,false)
                return ViewHolder(view)
            }
        }

        fun bind(item: Device,deviceId: String) {
            device_name.text = item.device_name
            // Mark the entry that matches the device currently in use
            if (deviceId == item.device_id) {
                device_now.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the marker's space, so rows are laid out the
                // same whether or not they are marked.
                device_now.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Example: an entry with an unchanged device_id but a new device_name counts as the same item
     * with changed contents, so its row is rebound in place rather than removed and inserted.
     */
    class DiffCallback : DiffUtil.ItemCallback<Device>() {
        override fun areItemsTheSame(oldItem: Device, newItem: Device): Boolean {
            return oldItem.device_id == newItem.device_id
        }

        override fun areContentsTheSame(oldItem: Device, newItem: Device): Boolean {
            // This uses the equals of Device, so what counts as changed depends on how Device
            // defines equality.
            return oldItem == newItem
        }
    }

    interface OnClickListener{
        fun onClick(position: Int)
    }

    fun setOnItemClickListener(listener: OnClickListener){
        clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_device, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener { clickListener?.onClick(holder.bindingAdapterPosition) }
        // Dispatchers.Main posts the block to the main thread instead of running it right away, so
        // the holder may briefly show its earlier contents; the item is taken now, while position
        // still matches the list.
        val item = getItem(position)
        coroutineScope.launch{
            val deviceId = EasyDataStore.getData("device_code", "")
            // The check is needed because the adapter is typed on RecyclerView.ViewHolder; a
            // holder of any other type is left unbound.
            if (holder is ViewHolder) {
                holder.bind(item,deviceId)
            }
        }
    }
}
