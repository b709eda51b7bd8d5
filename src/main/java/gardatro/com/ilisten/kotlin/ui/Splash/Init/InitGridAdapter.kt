/*
 * The sub-categories as a grid of checkable tiles, for the first-run interests and the listening
 * preferences; the uuids of the checked tiles are kept in [selected].
 */
package gardatro.com.ilisten.kotlin.ui.Splash.Init

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ItemGridInitBinding
import gardatro.com.ilisten.kotlin.model.entities.InitSubCategory

/**
 * The items are fixed when the adapter is built, and no method replaces them. The caller owns
 * selected, and the check listeners change it in place. The choices therefore live outside the
 * views and survive recycling.
 */
class InitGridAdapter(private val items: List<InitSubCategory>, private val selected: MutableSet<String>) :
    RecyclerView.Adapter<InitGridAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemGridInitBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemGridInitBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.gridImage.load(item.category_icon) { placeholder(R.drawable.ilisten_default_bcover) }
        // A recycled holder still carries the listener for its previous item. If it stayed
        // attached, setting isChecked below would fire it and add or remove that old item's uuid.
        holder.binding.checkbox.setOnCheckedChangeListener(null)
        holder.binding.checkbox.text = item.category_title
        // A uuid found in selected shows its tile checked, so a tile that scrolls back into view
        // shows the choice made earlier.
        holder.binding.checkbox.isChecked = item.category_uuid in selected
        holder.binding.checkbox.setOnCheckedChangeListener { _, checked ->
            if (checked) selected.add(item.category_uuid) else selected.remove(item.category_uuid)
        }
        // A tap anywhere on the tile goes through toggle(). That fires the check listener above,
        // so selected follows the tile.
        holder.binding.gridviewLayout.setOnClickListener { holder.binding.checkbox.toggle() }
    }
}
