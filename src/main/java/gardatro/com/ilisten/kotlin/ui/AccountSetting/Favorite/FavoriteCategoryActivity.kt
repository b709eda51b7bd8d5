/*
 * Second step of the listening preferences: the sub-categories as a grid of checkable tiles. The
 * button saves the chosen ones with the age group picked before (extra age_select) and answers
 * RESULT_OK, which closes the age screen too; with nothing chosen it asks for a choice instead.
 */
package gardatro.com.ilisten.kotlin.ui.AccountSetting.Favorite

import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityFavoritecategoryBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.ui.Splash.Init.InitGridAdapter
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets

/**
 * Reads the age chosen on the previous screen and sends it with the chosen categories.
 */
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

        // Each Success builds a new grid adapter over the same selected set, so choices made
        // before a reload carry over.
        mViewModel.initdata.observe(this) {
            when (it) {
                is ApiState.Success -> binding.gridView.adapter = InitGridAdapter(it.item.sub_categories, selected)
                is ApiState.Failure -> Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                else -> {}
            }
        }
        mViewModel.updateState.observe(this) {
            when (it) {
                is ApiState.Success -> {
                    // The result is set before finish so the calling screen receives RESULT_OK.
                    setResult(RESULT_OK)
                    finish()
                }
                is ApiState.Failure -> Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                else -> {}
            }
        }
        binding.floatingActionButton.setOnClickListener {
            // The empty check runs on the client, so no request is made until at least one
            // category is chosen.
            if (selected.isEmpty()) {
                Snackbar.make(binding.root, "請至少選擇一個喜歡的類別", Snackbar.LENGTH_LONG).show()
            } else {
                // toList keeps the set's insertion order, which is the order the choices were
                // added.
                mViewModel.updateInfo(selected.toList(), age)
            }
        }
    }
}
