/*
 * One category's sub-category icons; a tap opens that category's list at that sub-category.
 */
package gardatro.com.ilisten.kotlin.ui.Home.Grid

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import gardatro.com.ilisten.databinding.ItemNestGridBinding
import gardatro.com.ilisten.kotlin.model.entities.Category
import gardatro.com.ilisten.kotlin.ui.Home.Categories.CategoriesActivity

// position is the category's place in category_data, which CategoriesActivity reads back.
class NestGridAdapter(private val category: Category, private val position: Int) :
    RecyclerView.Adapter<NestGridAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemNestGridBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemNestGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * There is one icon per sub-category; a category with none shows an empty grid.
     */
    override fun getItemCount() = category.sub_categories.size

    override fun onBindViewHolder(holder: ViewHolder, subPosition: Int) {
        holder.binding.gridImage.load(category.sub_categories[subPosition].category_icon)
        // The listener is set again on each bind, so a recycled holder opens the sub-category it
        // now shows.
        holder.binding.gridviewLayout.setOnClickListener {
            val context = it.context
            val intent = Intent(context, CategoriesActivity::class.java)
            // position picks the category row and subPosition its tab; the third icon of the
            // second row sends 1 and 2, which CategoriesActivity uses to index category_data and
            // to choose the starting tab.
            intent.putExtra("position", position)
            intent.putExtra("sub_position", subPosition)
            context.startActivity(intent)
        }
    }
}
