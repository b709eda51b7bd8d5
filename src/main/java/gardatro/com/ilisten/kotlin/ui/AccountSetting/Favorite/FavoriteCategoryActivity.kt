/*
 * Second step of the listening preferences: the sub-categories as a grid of checkable tiles. The
 * button saves the chosen ones with the age group picked before (extra age_select) and answers
 * RESULT_OK, which closes the age screen too; with nothing chosen it asks for a choice instead.
 */
package gardatro.com.ilisten.kotlin.ui.AccountSetting.Favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityFavoritecategoryBinding
import gardatro.com.ilisten.databinding.ItemGridInitBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.InitSubCategory
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class FavoriteCategoryActivity : Hilt_FavoriteCategoryActivity(R.layout.activity_favoritecategory) {
    private lateinit var binding: ActivityFavoritecategoryBinding
    private val mViewModel: FavoriteViewModel by viewModels()
    private val selected = LinkedHashSet<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoritecategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowInsets(binding.root)
        setActionBarCenterTitle(getString(R.string.account_setting_favor))
        val age = intent.getStringExtra("age_select") ?: ""

        mViewModel.initdata.observe(this) {
            when (it) {
                is ApiState.Success -> binding.gridView.adapter = GridAdapter(it.item.sub_categories)
                is ApiState.Failure -> Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                else -> {}
            }
        }
        mViewModel.updateState.observe(this) {
            when (it) {
                is ApiState.Success -> {
                    setResult(RESULT_OK)
                    finish()
                }
                is ApiState.Failure -> Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                else -> {}
            }
        }
        binding.floatingActionButton.setOnClickListener {
            if (selected.isEmpty()) {
                Snackbar.make(binding.root, "請至少選擇一個喜歡的類別", Snackbar.LENGTH_LONG).show()
            } else {
                mViewModel.updateInfo(selected.toList(), age)
            }
        }
    }

    private inner class GridAdapter(private val items: List<InitSubCategory>) :
        RecyclerView.Adapter<GridAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: ItemGridInitBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemGridInitBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.binding.gridImage.load(item.category_icon) { placeholder(R.drawable.ilisten_default_bcover) }
            holder.binding.checkbox.setOnCheckedChangeListener(null)
            holder.binding.checkbox.text = item.category_title
            holder.binding.checkbox.isChecked = item.category_uuid in selected
            holder.binding.checkbox.setOnCheckedChangeListener { _, checked ->
                if (checked) selected.add(item.category_uuid) else selected.remove(item.category_uuid)
            }
            holder.binding.gridviewLayout.setOnClickListener { holder.binding.checkbox.toggle() }
        }
    }
}
