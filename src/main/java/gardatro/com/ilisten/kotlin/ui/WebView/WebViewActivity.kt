/*
 * Shows the web page whose address arrives in the "url" extra, such as the member terms and the
 * privacy policy, keeping the links it opens inside this screen.
 */
package gardatro.com.ilisten.kotlin.ui.WebView

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityWebviewBinding
import gardatro.com.ilisten.kotlin.ui.setWindowInsets

class WebViewActivity : AppCompatActivity(R.layout.activity_webview) {
    private lateinit var binding: ActivityWebviewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowInsets(binding.root)

        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = WebViewClient()
        binding.webview.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
