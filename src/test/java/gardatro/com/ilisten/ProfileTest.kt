/*
 * Editing the profile of a logged-in phone account against the stand-in server: nickname, gender,
 * area and city from the location picker, birthday from the date picker and an avatar from the
 * image picker, then the save.
 */
package gardatro.com.ilisten

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import androidx.test.core.app.ApplicationProvider
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import gardatro.com.ilisten.AccountTestSupport.click
import gardatro.com.ilisten.AccountTestSupport.forgetSnackbars
import gardatro.com.ilisten.AccountTestSupport.loginPhone
import gardatro.com.ilisten.AccountTestSupport.receiveResultOf
import gardatro.com.ilisten.AccountTestSupport.startedForResult
import gardatro.com.ilisten.AccountTestSupport.type
import gardatro.com.ilisten.AccountTestSupport.waitForText
import gardatro.com.ilisten.HomeTestSupport.api
import gardatro.com.ilisten.HomeTestSupport.findText
import gardatro.com.ilisten.HomeTestSupport.waitUntil
import gardatro.com.ilisten.kotlin.ui.Setting.UserInfo.UserInfoActivity
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * Drives the profile screen of a phone account through its editing widgets and then checks what
 * the server holds for that account. setUp starts TestServer, empties EasyDataStore, clears
 * remembered snackbars and logs in before it launches UserInfoActivity, so each test begins from
 * the same stored state. wheels and turnTo reach into the picker dialogs: wheels collects the
 * shown NumberPickers in layout order, and turnTo moves one of them as a swipe would. The first
 * test fills every field, answers the image picker's chain of results, saves and reads the profile
 * back through api. The second test checks that turning the area wheel refills the city wheel.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private lateinit var profile: Activity

    @Before
    fun setUp() {
        TestServer.start()
        EasyDataStore.clearData()
        forgetSnackbars()
        loginPhone()
        profile = AppDriver.launch(UserInfoActivity::class.java)
        // waitForText blocks until this text is on screen, so the tests act only on a screen that
        // has been filled in.
        profile.waitForText("聽友")
    }

    /** The wheels of the picker now showing, in order. */
    private fun wheels(dialog: Dialog): List<NumberPicker> {
        // Parents are visited before their children, and children in index order, so the list
        // follows layout order. Only the picker's own visibility is checked, not its parents'
        // visibility.
        val found = ArrayList<NumberPicker>()
        fun walk(view: View) {
            if (view is NumberPicker && view.visibility == View.VISIBLE) found.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        return found
    }

    /** Turns the wheel to the entry at index, as a person's swipe does. */
    private fun NumberPicker.turnTo(index: Int) {
        // The call passes true as the second argument, so the wheel's change listener runs as it
        // would after a swipe. The argument is the wheel's value, which equals the entry index
        // only when the wheel's minimum is 0.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(this, index, true)
    }

    /**
     * Clicks the first view in the dialog that shows this label; the !! throws if the dialog has
     * none.
     */
    private fun submit(dialog: Dialog) = dialog.window!!.decorView.findText("確定")!!.performClick()

    @Test
    fun profileEditsAreSaved() {
        profile.type(R.id.cnu_usernameEdit, "新暱稱")
        profile.click(R.id.btn_female)
        // The location dialog is confirmed with its wheels untouched, so the area and city checked
        // at the end are the ones the pickers show first.
        profile.click(R.id.tvtolocationEdit)
        submit(ShadowDialog.getLatestDialog())
        // The date dialog is also confirmed as it opens, and the check near the end expects that
        // date to be today.
        profile.click(R.id.tvtodateEdit)
        submit(ShadowDialog.getLatestDialog())

        // The permissions are granted before the tap, so no permission prompt can come between the
        // tap and the dialog the test waits for.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        profile.click(R.id.fab)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // Picks the second entry of the dialog's list, which must start the image picker checked
        // next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val picker = profile.startedForResult()
        assertTrue(picker is ImagePickerActivity)
        // The photo the person picks in the gallery.
        val photo = File(profile.cacheDir, "photo.jpg")
        // Writes a real 300×200 JPEG at quality 90, so the file the app receives decodes as an
        // image.
        photo.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Answers the picker's own pending request with the photo's file URI. The next line passes
        // the picker's result on to the profile screen.
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(photo)))
        profile.receiveResultOf(picker)
        AppDriver.settle(1000) // the photo is turned into Base64 off the main thread
        // The progress bar is hidden again, so the photo's handling has finished before the save.
        assertEquals(View.GONE, profile.findViewById<View>(R.id.llProgress_bar).visibility)

        profile.click(R.id.send)
        profile.waitForText("個人資料更新成功")
        assertEquals(Activity.RESULT_OK, shadowOf(profile).resultCode)
        // The profile is read from the server, not from the screen, so these checks cover what the
        // save stored.
        val saved = runBlocking { api.getUserInfo() }.profile
        assertEquals("新暱稱", saved.user_nickname)
        assertEquals("女", saved.user_sex_type)
        assertEquals("北部" to "臺北市", saved.user_area to saved.user_city)
        // The expected birthday is today in yyyy-MM-dd form, the date the untouched date dialog
        // was confirmed with.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN).format(Date()), saved.user_birthday)
        assertTrue(saved.user_image.isNotEmpty())
    }

    @Test
    fun areaThenCityArePickedFromTheLocationList() {
        profile.click(R.id.tvtolocationEdit)
        val dialog = ShadowDialog.getLatestDialog()
        // Destructuring takes the first two shown wheels, the area wheel and then the city wheel.
        // It throws if fewer than two wheels are shown.
        val (areas, cities) = wheels(dialog)
        // Turning the area wheel to index 2 fires its listener, and the listener refills the city
        // wheel with the five entries below.
        areas.turnTo(2)
        assertEquals(listOf("嘉義市", "嘉義縣", "臺南市", "高雄市", "屏東縣"), cities.displayedValues.toList())
        // Index 3 of that list is 高雄市, so the field must read the area and that city joined by a
        // hyphen.
        cities.turnTo(3)
        submit(dialog)
        assertEquals("南部-高雄市", profile.findViewById<EditText>(R.id.tvtolocationEdit).text.toString())
    }

}
