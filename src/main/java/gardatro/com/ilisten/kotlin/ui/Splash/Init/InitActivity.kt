/*
 * First-run interests: shows the sub-categories of InitViewModel.initdata as a grid of checkable
 * tiles. The button logs in as a guest with the chosen ids and opens MainActivity; with nothing
 * chosen it asks for a choice instead.
 */
package gardatro.com.ilisten.kotlin.ui.Splash.Init

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityInitBinding
import gardatro.com.ilisten.databinding.ItemGridInitBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.InitSubCategory
import gardatro.com.ilisten.kotlin.ui.Home.Main.MainActivity
import gardatro.com.ilisten.kotlin.ui.Splash.SplashActivity

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class InitActivity : Hilt_InitActivity() {
    private lateinit var binding: ActivityInitBinding
    private val mViewModel: InitViewModel by viewModels()
    private val selected = LinkedHashSet<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInitBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mViewModel.initdata.observe(this) {
            when (it) {
                is ApiState.Success -> binding.gridView.adapter = GridAdapter(it.item.sub_categories)
                is ApiState.Failure -> Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                else -> {}
            }
        }
        mViewModel.logindata.observe(this) {
            when (it) {
                is ApiState.Success -> {
                    SplashActivity.logined = true
                    startActivity(Intent(this, MainActivity::class.java))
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
                mViewModel.login(selected.toList(), this)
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
