/*
 * Lets the user pick one listening age range from five buttons, saves the choice, and then opens
 * the category screen. onCreate wires every age button to viewChecked, restores the saved choice
 * through that same method, and the floating button passes age_select on as an Intent extra.
 * viewChecked is the only place that sets age_select, repaints all five buttons and writes the
 * choice to EasyDataStore under "favorite_age_selected". The result launcher closes this screen
 * once the category screen returns RESULT_OK.
 */
package gardatro.com.ilisten.kotlin.ui.AccountSetting.Favorite

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.snackbar.Snackbar
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityFavoriteBinding
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets
import gardatro.com.ilisten.kotlin.util.EasyDataStore

class FavoriteActivity : AppCompatActivity(R.layout.activity_favorite) {
    //region Member variable ------------------------------------------------------------------------
    private lateinit var binding: ActivityFavoriteBinding
    /**
     * Holds one of the companion age labels, or an empty string when nothing is chosen. Only
     * viewChecked assigns it.
     */
    private var age_select: String = ""

    //endregion -------------------------------------------------------------------------------------

    // Closes this screen when the category screen reports success
    private var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> {
            // Any other result code leaves this screen open, so the age can still be changed.
            if (it.resultCode == RESULT_OK) {
                finish()
            }
        })

    //region Override fun------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoriteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //region padding the safe area
        setWindowInsets(binding.root)
        //endregion

        val click_act: (View) -> Unit = {
            viewChecked(it.id)
        }
        // All five buttons share one listener, so the id of the clicked view alone decides the
        // selection.
        binding.age12.setOnClickListener(click_act)
        binding.age1322.setOnClickListener(click_act)
        binding.age2340.setOnClickListener(click_act)
        binding.age4155.setOnClickListener(click_act)
        binding.age56.setOnClickListener(click_act)
        // Restore the previously stored age selection
        val select_age = EasyDataStore.getData("favorite_age_selected", "")
        // Maps the saved label back to its button id. For example, "41-55歲" selects age4155. An
        // empty or unknown value falls to the else branch.
        when (select_age) {
            age_12_string -> {
                viewChecked(R.id.age12)
            }

            age_56_string -> {
                viewChecked(R.id.age56)
            }

            age_1322_string -> {
                viewChecked(R.id.age1322)
            }

            age_2340_string -> {
                viewChecked(R.id.age2340)
            }

            age_4155_string -> {
                viewChecked(R.id.age4155)
            }

            else -> {
                // Passing null clears every highlight. Because viewChecked always saves, this also
                // writes an empty selection back to the store.
                viewChecked(null)
            }
        }


        binding.ageFab.setOnClickListener {
            // An empty age_select means no button is highlighted, so a Snackbar asks for a choice
            // instead of navigating.
            if(age_select == ""){
                Snackbar.make(binding.root,"請選擇適聽年齡層",Snackbar.LENGTH_LONG).show()
            }
            else {
                val intent = Intent(this, FavoriteCategoryActivity::class.java)
                // The category screen receives the label text itself, not the view id.
                intent.putExtra("age_select", age_select)
                resultLauncher.launch(intent)
            }
        }
        setActionBarCenterTitle(getString(R.string.account_setting_favor))
    }
    //endregion -------------------------------------------------------------------------------------

    private fun viewChecked(select:Int?) {
        // Both null and unknown ids give an empty string, which the floating button treats as no
        // selection.
        age_select = when (select) {
            R.id.age12 -> age_12_string
            R.id.age56 -> age_56_string
            R.id.age1322 -> age_1322_string
            R.id.age2340 -> age_2340_string
            R.id.age4155 -> age_4155_string
            else -> {""}
        }
        var ageLevels = arrayOf(
            binding.age12, binding.age1322, binding.age2340,
            binding.age4155, binding.age56
        )
        var white = getColor(R.color.white)
        var ilisten_main_color = getColor(R.color.ilisten_main_color)

        // Every button is repainted on each call, so the previous highlight is cleared without
        // tracking which button it was.
        for (view in ageLevels) {
            //region Background
            var shape =
                ShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, 15f).build()
            val background = MaterialShapeDrawable(shape)

            // The selected button is filled with the main color and all others with white. For
            // example, select = R.id.age56 fills only age56.
            background.fillColor = ContextCompat.getColorStateList(
                this,
                if (select != null && view.id == select) R.color.ilisten_main_color else R.color.white
            )
            // The border is always the main color, so unselected white buttons stay outlined.
            background.setStroke(2f, ContextCompat.getColor(this, R.color.ilisten_main_color))
            ViewCompat.setBackground(view, background)
            //endregion

            //region Checked Text Color
            view.setTextColor(if (select != null && view.id == select) white else ilisten_main_color)
            //endregion

        }

        // Saving here means every click, and the restore in onCreate, persists at once, before the
        // floating button is pressed.
        EasyDataStore.putData("favorite_age_selected", age_select)
    }

    /**
     * These labels are both the stored value and the extra passed on. Changing one makes any
     * earlier saved value fail to match on restore.
     */
    companion object {
        const val age_12_string = "12歲以下"
        const val age_56_string = "56歲以上"
        const val age_4155_string = "41-55歲"
        const val age_1322_string = "13-22歲"
        const val age_2340_string = "23-40歲"
    }
}
