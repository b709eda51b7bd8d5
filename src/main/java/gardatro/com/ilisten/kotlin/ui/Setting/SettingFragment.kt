/*
 * Shows the user's settings screen: a list of account, VIP and info rows built from the profile
 * that the view model loads. The view model's logout and reloadStatus results feed updateUi, which
 * rebuilds the list each time type_data emits. Loading starts from an activity result, from
 * SFEvent messages or from outside callers, and every path hides the spinner once a result
 * arrives. The binding exists only between onCreateView and onDestroyView. sendmail builds a
 * feedback mail from stored device and profile data.
 */
package gardatro.com.ilisten.kotlin.ui.Setting

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import coil.load
import coil.transform.CircleCropTransformation
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.FragmentSettingviewBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Profile
import gardatro.com.ilisten.kotlin.model.entities.Setting
import gardatro.com.ilisten.kotlin.ui.AccountSetting.SettingViewModel
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import gardatro.com.ilisten.kotlin.util.SFEvent

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class SettingFragment : Hilt_SettingFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is used
     * outside that window.
     */
    private var _binding: FragmentSettingviewBinding? = null
    val binding get() = _binding!!
    private val mViewModel: SettingViewModel by viewModels()

    private lateinit var mAdapter: SettingAdapter

    /**
     * Registered as a field initializer so it exists before the fragment is created; results other
     * than RESULT_OK are ignored.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                showLoading()
                mViewModel.reloadData()
            }
        }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingviewBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // Success redraws the screen with the returned profile; Failure and Empty only hide the
        // spinner; Loading leaves it as the caller set it.
        mViewModel.logout.observe(viewLifecycleOwner) {
            when (it) {
                is ApiState.Success -> {
                    hideLoading()
                    updateUi(it.item.profile, it.item.limit_account)
                }
                is ApiState.Failure -> {
                    hideLoading()
                }
                is ApiState.Empty -> {
                    hideLoading()
                }
                ApiState.Loading -> {
                }
            }
        }

        // Only the "UserData" event is handled. "UserUpdate" reloads, "actDeleted" calls logout
        // with type "anonymous" and four empty strings, and any other parameter does nothing.
        SFEvent.register("SettingFragment") { event, parameter ->
            if (event == "UserData") {
                if (parameter == "UserUpdate") {
                    showLoading()
                    mViewModel.reloadData()
                } else if (parameter == "actDeleted") {
                    showLoading()
                    mViewModel.logout("anonymous", "", "", "", "")
                }
            }
        }
        return root
    }

    /**
     * Unlike the internal reload paths, this does not show the spinner first.
     */
    fun reloadData() {
        mViewModel.reloadData()
    }

    /**
     * The list is built inside the type_data observer, so it is rebuilt whenever the type changes,
     * always using the profile and limitAccount captured from this call.
     */
    private fun updateUi(profile: Profile, limitAccount: Int) {
        val datas = mutableListOf<Setting>()
        mAdapter = SettingAdapter()
        mViewModel.type_data.observe(viewLifecycleOwner) {
            // The same list is reused on every emission, so it is emptied first to avoid stacking
            // duplicate rows.
            datas.clear()
            if (it == "anonymous") {
                datas.add(Setting(false, R.drawable.ilisten_account, R.string.setting_login, ""))
            } else {
                datas.add(
                    Setting(
                        false,
                        R.drawable.ilisten_account,
                        R.string.setting_profile,
                        ""
                    )
                )
            }
            // Only is_vip == 0 counts as non-VIP; any other value, such as 1 or 2, takes the
            // subscribed branch.
            if (profile.is_vip == 0) {
                datas.add(
                    Setting(
                        false,
                        R.drawable.ilisten_buyvip,
                        R.string.setting_buy,
                        "立即開通VIP"
                    )
                )
            } else {
                datas.add(
                    Setting(
                        false,
                        R.drawable.ilisten_buyvip,
                        R.string.setting_buy,
                        "已開通"
                    )
                )
            }
            if (it == "anonymous") {
                binding.tvSubTxt.text = "新用戶登入可領7天VIP"
            } else {
                binding.tvSubTxt.text = profile.user_vip_time
            }

            // These five rows always follow, so the list always has seven rows: account, VIP,
            // coupon, news, contact, about and account settings.
            datas.add(Setting(false, R.drawable.coupon, R.string.setting_coupon, ""))
            datas.add(Setting(false, R.drawable.ilisten_info, R.string.setting_news, ""))
            datas.add(Setting(false, R.drawable.ilisten_service, R.string.setting_contact, ""))
            datas.add(Setting(false, R.drawable.ilisten_about, R.string.setting_aboutus, ""))
            datas.add(Setting(false, R.drawable.ilisten_setting, R.string.setting_into_account_setting, ""))

            binding.lvUserItems.adapter = mAdapter
            // toList hands the adapter a snapshot, so the next clear() does not change the list it
            // is showing.
            mAdapter.submitList(datas.toList())
            //更新adapter的itemClick
            mAdapter.setOnItemClickListener(
                ItemClickListener(
                    datas,
                    it,
                    this,
                    limitAccount
                )
            )
        }
        // Called only after the observer is attached.
        mViewModel.updateTypeData()
        binding.versionTxt.text = "APP版本號 ： 2.9.1"
        binding.tvMineAccount.text = profile.user_nickname
        // Loads the avatar with a circle crop; the default photo shows while it loads and when
        // loading fails.
        binding.coverImage.load(profile.user_image) {
            placeholder(R.drawable.ilisten_default_photo)
            error(R.drawable.ilisten_default_photo)
            transformations(CircleCropTransformation())
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        SFEvent.remove("SettingFragment")
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On Success the UI is rebuilt before the spinner is hidden; Empty and Loading change
        // nothing.
        mViewModel.reloadStatus.observe(viewLifecycleOwner) {
            when (it) {
                is ApiState.Empty -> {}
                is ApiState.Failure -> {
                    hideLoading()
                }
                ApiState.Loading -> {}
                is ApiState.Success -> {
                    updateUi(it.item.profile, it.item.limit_account)
                    hideLoading()
                }
            }
        }
    }

    //開啟意見回饋的email
    suspend fun sendmail() {
        // Because this function suspends, it must be called from a coroutine; an unset device name
        // becomes an empty string.
        val device_name = EasyDataStore.getData("device_name", "")
        //取得版本號與使用者水號
        val profile = EasyDataStore.getObjectData("profile_data", Profile::class.java)
        // Null when no profile is stored; the string template then prints "null".
        val water = profile?.water_num

        val pm = this.requireContext().packageManager
        var pi: PackageInfo? = null
        try {
            pi = pm.getPackageInfo(this.requireContext().packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val version = pi!!.versionName

        val text = """
            以下為排除障礙時重要資訊不建議刪除，謝謝您的配合 。
            用戶號碼：$water
            i聽聽APP版本：$version
            裝置硬體：$device_name
            作業系統：Android
            系統版本：${Build.VERSION.RELEASE}
            """.trimIndent()
        // The message/rfc822 type and the chooser limit the choice to apps that handle mail, and
        // the user picks one.
        val i = Intent(Intent.ACTION_SEND)
        i.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
        i.putExtra(Intent.EXTRA_SUBJECT, "i聽聽 APP (Android)意見回饋")
        i.putExtra(Intent.EXTRA_TEXT, text)
        i.type = "message/rfc822"
        requireContext().startActivity(Intent.createChooser(i, "Choose an Email client"))
    }

    /**
     * Both helpers only toggle the included progress layout's root between VISIBLE and GONE.
     */
    private fun showLoading() {
        binding.llProgressBar.root.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.llProgressBar.root.visibility = View.GONE
    }
}
