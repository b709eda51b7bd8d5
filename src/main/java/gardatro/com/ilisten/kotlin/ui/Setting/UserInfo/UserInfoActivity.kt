/*
 * Edits the signed-in user's profile: nickname, gender, living area and city, birthday and a
 * square avatar photo. The activity fills its fields from the view model's loaded profile, and
 * each picker or listener writes its own key into one shared JSONObject. The send button adds the
 * nickname and hands that whole object to the view model to save. Photo picking first asks for
 * camera and storage permissions, then shows a camera-or-gallery dialog. The chosen image arrives
 * in onActivityResult and is stored as a Base64 JPEG under "user_image".
 */
package gardatro.com.ilisten.kotlin.ui.Setting.UserInfo

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import coil.load
import coil.transform.CircleCropTransformation
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.io.use
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityUsersinfoBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets
import gardatro.com.ilisten.kotlin.util.JsonUtil
import gardatro.com.ilisten.kotlin.util.setDoubleClickListener

/**
 * Hilt injects the view model; the layout id passed to the superclass is replaced by the
 * view-binding root set in onCreate.
 */
@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class UserInfoActivity : Hilt_UserInfoActivity(R.layout.activity_usersinfo) {


    /**
     * Built once in showPicker; it must exist before the location field is clicked, because show()
     * on an unset lateinit throws.
     */
    private lateinit var pvOptions: OptionsPickerView<Any>
    /**
     * Built once in timePicker, which has the same ordering rule as pvOptions.
     */
    private lateinit var pvTime: TimePickerView
    private var mFrameLayout: FrameLayout? = null
    /**
     * Collects only the fields the user set in this session, keyed as the server expects, and is
     * sent whole on every submit, so earlier choices stay in it across sends.
     */
    private val accInfo = JSONObject()
    private val mViewModel: UserInfoViewModel by viewModels()
    lateinit var binding: ActivityUsersinfoBinding

    /**
     * binding must be assigned before init(), because the gender listener and both picker
     * callbacks write into binding views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUsersinfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActionBarCenterTitle("個人資料修改")
        setWindowInsets(binding.root)
        init()

        // Fills the form from the loaded profile; the loading overlay stays visible until Success
        // or Failure arrives.
        mViewModel.userInfodata.observe(this) {
            when (it) {
                is ApiState.Loading -> {
                    //loading
                    showLoading()
                }
                is ApiState.Success -> {
                    binding.apply {
                        val userdata = it.item.profile
                        // An empty nickname shows a 40-character limit hint instead of filling the
                        // text.
                        if (userdata.user_nickname.isEmpty())
                            cnuUsername.setHint("限制40個字元")
                        else
                            cnuUsername.editText?.setText(userdata.user_nickname)

                        // Built in the same "area-city" form the location picker writes, with
                        // nulls turned into empty text, so a missing city gives "area-". Only the
                        // text is filled here; accInfo gets area and city only when the picker is
                        // submitted.
                        val addres =
                            (userdata.user_area ?: "") + "-" + (userdata.user_city ?: "")
                        tvtolocation.editText?.setText(addres)
                        tvtodate.editText?.setText(userdata.user_birthday ?: "")
                        coverImage.load(userdata.user_image) {
                            placeholder(R.drawable.ilisten_default_photo)
                            error(R.drawable.ilisten_default_photo)
                            transformations(CircleCropTransformation())
                        }
                        // Checking a button inside the RadioGroup fires the listener set in
                        // gender(), so the loaded sex value is also copied into accInfo.
                        when (userdata.user_sex_type) {
                            "男" -> btnMale.isChecked = true
                            "女" -> btnFemale.isChecked = true
                        }
                    }
                    hideLoading()
                }
                is ApiState.Failure -> {
                    hideLoading()
                }
                is ApiState.Empty -> {
                }

            }
        }
        // Reports the result of setUserInfo.
        mViewModel.responsedata.observe(this) {
            when (it) {
                is ApiState.Loading -> {
                }
                is ApiState.Success -> {
                    Snackbar.make(binding.root, "個人資料更新成功", Snackbar.LENGTH_SHORT).show()
                    // RESULT_OK lets the activity that opened this screen know the profile
                    // changed.
                    setResult(RESULT_OK)
                    hideLoading()

                }
                is ApiState.Failure -> {
                    hideLoading()
                    Snackbar.make(binding.root, "個人資料更新失敗:${it.msg}", Snackbar.LENGTH_SHORT)
                        .show()
                }
                is ApiState.Empty -> {
                }

            }
        }


        //設定修改 點選地區

        binding.tvtolocationEdit.setDoubleClickListener {
            pvOptions.show()

        }

        //生日
        binding.tvtodateEdit.setDoubleClickListener {
            pvTime.show(binding.root, false)
        }

        //上傳照片
        binding.fab.setDoubleClickListener {
            // The result goes to multiplePermissions, which opens the source dialog only if every
            // required permission counts as granted.
            multiplePermissions.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        }

        //上傳修改
        binding.send.setDoubleClickListener {
            // A missing EditText gives the text "null", because toString is called on a null
            // value.
            val userName = binding.cnuUsername.editText?.text.toString()
            if (userName.isEmpty()) {
                try {
                    accInfo.put("user_nickname", "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    accInfo.put("user_nickname", userName)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // The overlay is hidden by the responsedata observer on Success or Failure.
            showLoading()
            mViewModel.setUserInfo(accInfo)
        }


    }

    /**
     * Must run after binding is set and before any picker is shown.
     */
    private fun init() {
        gender()
        showPicker()
        timePicker()
    }

    private fun gender() {
        // Any other checked id, such as a cleared group, leaves the stored sex value unchanged.
        binding.radioSex.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.btn_female) {
                try {
                    accInfo.put("user_sex_type", "女")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (checkedId == R.id.btn_male) {
                try {
                    accInfo.put("user_sex_type", "男")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Shows year, month and day only. Selection is bounded from 23 January 1940 to the current
     * date, and the picker opens on today.
     */
    private fun timePicker() {
        val today: Calendar = Calendar.getInstance()
        val earliest: Calendar = Calendar.getInstance()
        // Calendar months are zero-based, so 0 means January.
        earliest.set(1940, 0, 23)
        val enddate: Calendar = Calendar.getInstance()
        enddate.set(2022, 11, 28)
        // The picked date is formatted once for the field and once for "user_birthday", so both
        // always hold the same yyyy-MM-dd string.
        pvTime = TimePickerBuilder(this@UserInfoActivity) { date, v ->
            binding.tvtodate.editText?.setText(getTime(date))
            try {
                accInfo.put("user_birthday", getTime(date))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
            .setSubmitText("確定")
            .setCancelText("取消")
            .setTitleText("選擇生日")
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "")
            .setDividerColor(Color.DKGRAY)
            .setContentTextSize(20)
            .setDate(today)
            .setRangDate(earliest, today)
            .setDecorView(mFrameLayout)
            .setOutSideCancelable(false)
            .build()
        // With this and setOutSideCancelable(false), the picker closes only through its own
        // buttons.
        pvTime.setKeyBackCancelable(false)
    }

    private fun showPicker() {

        // Returns parallel lists from location.json: the first holds areas, and the second holds,
        // at the same index, that area's cities.
        var (options1Items, options2Items) = JsonUtil.getLocationJson(
            this,
            "location.json"
        )

        // Only the first two wheels are used. For example, options1 = 2 and option2 = 5 give the
        // text options1Items[2] + "-" + options2Items[2][5], and the same two values are stored as
        // "user_area" and "user_city".
        pvOptions = OptionsPickerBuilder(this@UserInfoActivity) { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                var tx: String = options1Items[options1] + "-" + options2Items[options1][option2]

                binding.tvtolocation.editText?.setText(tx)
                try {
                    accInfo.put("user_city", options2Items[options1][option2])
                    accInfo.put("user_area", options1Items[options1])
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
            .setOptionsSelectChangeListener(
                { options1, options2, options3 -> }
            )
            .setSubmitText("確定") //確定按鈕文字
            .setCancelText("取消") //取消按鈕文字
            .setTitleText("居住地選擇") //標題
            .setSubCalSize(18) //確定取消按鈕文字大小
            .setTitleSize(20) //標題文字大小
            .setDividerColor(Color.DKGRAY)
            .setTitleColor(Color.BLACK) //標題顏色
            .setContentTextSize(18) //滾輪文字大小
            .isCenterLabel(false)
            .setCyclic(
                false,
                false,
                false
            ) //不循環滾動
            .setSelectOptions(0, 0, 0) //預設選中項
            .setDecorView(mFrameLayout)
            .setOutSideCancelable(false)
            .isRestoreItem(true) //切換時還原選中項
            .build()
        // The casts only change the static type so the lists fit the picker's List<Any> signature.
        pvOptions.setPicker(options1Items as List<Any>?, options2Items as List<MutableList<Any>>)
    }

    /**
     * Formats with yyyy-MM-dd, so 23 January 1940 becomes "1940-01-23".
     */
    private fun getTime(date: Date): String { //Date轉String
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN)
        return format.format(date)
    }


    /**
     * The branch is chosen by the label text at the tapped index, so labels and cases must match.
     */
    private fun showDialog() {
        val options = arrayOf("開啟相機", "開啟相簿", "取消")
        val builder = AlertDialog.Builder(this)
        builder.setTitle("選擇開啟方式")
        builder.setItems(options) { dialog, which ->
            // 判斷哪一個被點選
            when (options[which]) {
                "開啟相機" -> {
                    // 開啟相機的邏輯
                    pickCameraImage()
                }
                "開啟相簿" -> {
                    // 開啟相簿的邏輯
                    pickGalleryImage()
                }
                "取消" -> {
                    // 取消按鈕的邏輯
                    dialog.dismiss()

                }
            }
        }
        builder.show()
    }

    /**
     * Limits the gallery to PNG and JPEG. The image is cropped square and capped at 1080×1080, and
     * the result returns to onActivityResult under code 102.
     */
    private fun pickGalleryImage() {
        ImagePicker.with(this)
            .cropSquare()
            .galleryOnly()
            .galleryMimeTypes(
                mimeTypes = arrayOf(
                    "image/png",
                    "image/jpg",
                    "image/jpeg"
                )
            )
            .maxResultSize(1080, 1080)
            .start(GALLERY_IMAGE_REQ_CODE)
    }


    /**
     * The photo is saved in the app's external Pictures folder, compressed to about 1024 KB,
     * cropped square and capped at 1080×1080, and it returns under code 103.
     */
    private fun pickCameraImage() {
        ImagePicker.with(this)
            .cameraOnly()
            .cropSquare()
            .compress(1024)
            .maxResultSize(1080, 1080)
            .saveDir(getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!)
            .start(CAMERA_IMAGE_REQ_CODE)
    }


    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val multiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { it ->
            val isCameraGranted = it[Manifest.permission.CAMERA]
            // On API 33 and above, write access is counted as granted; below that, the real result
            // is used.
            val isWritePermissionGranted = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
                true
            else
                it[Manifest.permission.WRITE_EXTERNAL_STORAGE]
            // On API 30 and above, read access is counted as granted. On API 31, for example, only
            // the camera and write results decide.
            val isReadPermissionGranted = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                true
            else it[Manifest.permission.READ_EXTERNAL_STORAGE]
            // Comparing with true also treats a missing map entry (null) as denied.
            if (isCameraGranted == true && isWritePermissionGranted == true && isReadPermissionGranted == true) {
                showDialog()
            } else {
                Snackbar.make(binding.root, R.string.permission_denied, Snackbar.LENGTH_LONG).show()
            }

        }

    /**
     * The ImagePicker builder started with a request code delivers its result here, not to an
     * Activity Result launcher.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                // RESULT_OK from the picker is taken to always carry a URI; a null here throws.
                val mImageUri = data?.data!!
                when (requestCode) {
                    GALLERY_IMAGE_REQ_CODE -> {
                        showLoading()
                        // Both request codes run the same work: decode and encode on the IO
                        // dispatcher, then load the preview on the main thread.
                        CoroutineScope(Dispatchers.IO).launch {
                            // 將圖片轉成Base64字串
                            val bitmapJob = async {
                                val bitmap = getBitmapFromUri(mImageUri)
                                val stream = ByteArrayOutputStream()
                                // If decoding returns null, nothing is written, and the Base64
                                // string is empty.
                                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                                Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
                            }
                            // The string is ready before the preview loads. It is then stored
                            // under "user_image", which the next submit sends.
                            val image = bitmapJob.await()
                            // View changes and accInfo, which the main thread also writes,
                            // stay on the main thread.
                            withContext(Dispatchers.Main) {
                                binding.coverImage.load(mImageUri) {
                                    placeholder(R.drawable.ilisten_default_photo)
                                    error(R.drawable.ilisten_default_photo)
                                    transformations(CircleCropTransformation())
                                }
                                accInfo.put("user_image", image)
                                hideLoading()
                            }
                        }
                    }
                    CAMERA_IMAGE_REQ_CODE -> {
                        showLoading()
                        CoroutineScope(Dispatchers.IO).launch {
                            // 將圖片轉成Base64字串
                            val bitmapJob = async {
                                val bitmap = getBitmapFromUri(mImageUri)
                                val stream = ByteArrayOutputStream()
                                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                                Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
                            }
                            val image = bitmapJob.await()
                            withContext(Dispatchers.Main) {
                                binding.coverImage.load(mImageUri) {
                                    placeholder(R.drawable.ilisten_default_photo)
                                    error(R.drawable.ilisten_default_photo)
                                    transformations(CircleCropTransformation())
                                }
                                accInfo.put("user_image", image)
                                hideLoading()
                            }
                        }
                    }
                }
            }

            // The error message is taken from the result intent by ImagePicker.getError.
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()

            }
            else -> {
                // Any other result code, such as a cancel, shows the cancel toast.
                Toast.makeText(this, "操作取消", Toast.LENGTH_SHORT).show()

            }

        }
    }

    /**
     * Opens the URI read-only and closes the descriptor through use after decoding. It returns
     * null when the resolver gives no descriptor.
     */
    fun getBitmapFromUri(uri: Uri): Bitmap? {
        return contentResolver.openFileDescriptor(uri, "r")?.use {
            BitmapFactory.decodeFileDescriptor(it.fileDescriptor)
        }
    }

    /**
     * Request codes that let onActivityResult tell camera results from gallery results.
     */
    companion object {
        private const val CAMERA_IMAGE_REQ_CODE = 103
        private const val GALLERY_IMAGE_REQ_CODE = 102
    }


    /**
     * Shows the overlay on top of the form while a request or image conversion runs.
     */
    private fun showLoading() {
        binding.llProgressBar.root.visibility = View.VISIBLE
    }

    /**
     * Hides the overlay. The profile and save observers call it when a result arrives.
     */
    fun hideLoading() {
        binding.llProgressBar.root.visibility = View.GONE
    }
}
