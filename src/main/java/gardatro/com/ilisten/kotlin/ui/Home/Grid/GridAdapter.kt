/*
 * All categories' rows: each category's title and a grid of its sub-categories (NestGridAdapter).
 */
package gardatro.com.ilisten.kotlin.ui.Home.Grid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gardatro.com.ilisten.databinding.ItemGridBinding
import gardatro.com.ilisten.kotlin.model.entities.Category

/**
 * The list is fixed when the adapter is built; nothing here replaces it.
 */
class GridAdapter(private val list: List<Category>) : RecyclerView.Adapter<GridAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemGridBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.textViewTitle.text = list[position].category_title
        // A new grid adapter is made on every bind; the row's position goes with it so that a tap
        // can look the same category up again in category_data, which holds only if this list is
        // that cached list in the same order.
        holder.binding.recyclerviewNested.adapter = NestGridAdapter(list[position], position)
    }
}
