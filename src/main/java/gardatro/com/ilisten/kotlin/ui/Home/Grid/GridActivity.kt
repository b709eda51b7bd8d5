/*
 * All categories: a row per cached category (category_data) with its title and a grid of its
 * sub-categories' icons; a tap on an icon opens that category's list at that sub-category.
 */
package gardatro.com.ilisten.kotlin.ui.Home.Grid

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
import kotlinx.coroutines.launch
import gardatro.com.ilisten.databinding.ActivtiyGridBinding
import gardatro.com.ilisten.databinding.ItemGridBinding
import gardatro.com.ilisten.databinding.ItemNestGridBinding
import gardatro.com.ilisten.kotlin.model.entities.Category
import gardatro.com.ilisten.kotlin.ui.Home.Categories.CategoriesActivity
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.util.EasyDataStore

class GridActivity : AppCompatActivity() {
    private lateinit var binding: ActivtiyGridBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivtiyGridBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActionBarCenterTitle("全部分類")

        lifecycleScope.launch {
            binding.gridRv.adapter = GridAdapter(EasyDataStore.getListData("category_data", Category::class.java))
        }
    }

    class GridAdapter(private val list: List<Category>) : RecyclerView.Adapter<GridAdapter.ViewHolder>() {
        class ViewHolder(val binding: ItemGridBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.textViewTitle.text = list[position].category_title
            holder.binding.recyclerviewNested.adapter = NestGridAdapter(list[position], position)
        }
    }

    // position is the category's place in category_data, which CategoriesActivity reads back.
    class NestGridAdapter(private val category: Category, private val position: Int) :
        RecyclerView.Adapter<NestGridAdapter.ViewHolder>() {
        class ViewHolder(val binding: ItemNestGridBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemNestGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = category.sub_categories.size

        override fun onBindViewHolder(holder: ViewHolder, subPosition: Int) {
            holder.binding.gridImage.load(category.sub_categories[subPosition].category_icon)
            holder.binding.gridviewLayout.setOnClickListener {
                val context = it.context
                val intent = Intent(context, CategoriesActivity::class.java)
                intent.putExtra("position", position)
                intent.putExtra("sub_position", subPosition)
                context.startActivity(intent)
            }
        }
    }
}
