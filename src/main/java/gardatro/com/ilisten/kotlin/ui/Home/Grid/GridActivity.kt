/*
 * All categories: a row per cached category (category_data) with its title and a grid of its
 * sub-categories' icons; a tap on an icon opens that category's list at that sub-category.
 */
package gardatro.com.ilisten.kotlin.ui.Home.Grid

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import gardatro.com.ilisten.databinding.ActivtiyGridBinding
import gardatro.com.ilisten.kotlin.model.entities.Category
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
}
