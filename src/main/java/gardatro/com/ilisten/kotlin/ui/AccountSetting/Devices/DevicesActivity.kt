/*
 * Lists the devices signed in to the account, marking this one. A row swiped to the left, or
 * tapped, shows its delete button, which removes the device on the server and then from the list.
 */
package gardatro.com.ilisten.kotlin.ui.AccountSetting.Devices

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.yanzhenjie.recyclerview.SwipeMenuItem
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityDevicesBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets

/**
 * Shows the account's devices, fed by the view model's reload and delete states.
 */
@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class DevicesActivity : Hilt_DevicesActivity(R.layout.activity_devices) {
    private lateinit var binding: ActivityDevicesBinding
    private val mViewModel: DeviceViewModel by viewModels()
    private val mAdapter = DevicesAdapter()

    // The device whose deletion is under way, dropped from the list once the server confirms it.
    private var deletingId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDevicesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowInsets(binding.root)
        setActionBarCenterTitle(getString(R.string.account_setting_devices))

        val list = binding.deviceRecyclerviewItem
        // Each row gets one red delete item on its right, a quarter of the screen wide and as tall
        // as the row; a 1080-pixel-wide screen gives 270 pixels.
        list.setSwipeMenuCreator { _, rightMenu, _ ->
            rightMenu.addMenuItem(
                SwipeMenuItem(this).setText("刪除").setTextColor(Color.WHITE).setBackgroundColor(Color.RED)
                    .setWidth(resources.displayMetrics.widthPixels / 4).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        // The menu is closed before the delete starts. position indexes the adapter's current list
        // at the moment of the tap.
        list.setOnItemMenuClickListener { menuBridge, position ->
            menuBridge.closeMenu()
            // Only one id is held; a later delete replaces it before an earlier one has answered.
            deletingId = mAdapter.currentList[position].device_id
            mViewModel.deleteDevice(deletingId)
        }
        mAdapter.setOnItemClickListener(object : DevicesAdapter.OnClickListener {
            override fun onClick(position: Int) {
                list.smoothOpenRightMenu(position)
            }
        })
        list.adapter = mAdapter

        // A Success replaces the whole list with the devices in the response.
        mViewModel.reloadStatus.observe(this) {
            // Empty leaves the spinner as it is; Loading shows it, and Success or Failure hides
            // it.
            if (it !is ApiState.Empty) binding.llProgressBar.root.isVisible = it is ApiState.Loading
            when (it) {
                is ApiState.Success -> mAdapter.submitList(it.item.devices)
                is ApiState.Failure -> Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                else -> {}
            }
        }
        // Success and Failure each show a Snackbar, with the server's message or the failure text.
        mViewModel.deleteDeviceStatus.observe(this) {
            if (it !is ApiState.Empty) binding.llProgressBar.root.isVisible = it is ApiState.Loading
            when (it) {
                is ApiState.Success -> {
                    // Filters the local copy instead of reloading, and submitList diffs away only
                    // the row whose id matches deletingId.
                    mAdapter.submitList(mAdapter.currentList.filter { device -> device.device_id != deletingId })
                    Snackbar.make(binding.root, it.item.message, Snackbar.LENGTH_LONG).show()
                }
                is ApiState.Failure -> Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                else -> {}
            }
        }
    }
}
