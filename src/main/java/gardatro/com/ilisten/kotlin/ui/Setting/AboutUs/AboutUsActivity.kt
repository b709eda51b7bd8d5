/*
 * The about screen: the app version, and the member terms and privacy policy, each of which opens
 * its page in WebViewActivity when tapped.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.AboutUs

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityAboutusBinding
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets

/**
 * Builds a fixed three-row list once in onCreate and hands it to AboutUsAdapter. The version row
 * takes versionName from the package manager, or an empty string when that is null. It carries a
 * null page, so tapping it does nothing. The two policy rows leave their sub title empty and carry
 * the page that a tap opens. The action bar title uses the same string resource that
 * ItemClickListener matches for this screen's row.
 */
class AboutUsActivity : AppCompatActivity(R.layout.activity_aboutus) {
    private lateinit var binding: ActivityAboutusBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowInsets(binding.root)
        setActionBarCenterTitle(getString(R.string.setting_aboutus))
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        binding.aboutRv.adapter = AboutUsAdapter(
            listOf(
                AboutUsAdapter.Row("版本", version, null),
                AboutUsAdapter.Row("會員服務條款", "", "https://www.app-site.example/membership"),
                AboutUsAdapter.Row("隱私權政策", "", "https://www.app-site.example/privacy")
            )
        )
    }
}
