/*
 * Shows a login web page in a WebView and hands the login result back to the activity that started
 * it. onCreate wipes the WebView's storage, cookies, cache, form data, history and SSL choices,
 * then loads the address that getChtUrl builds. A custom client watches every resource the page
 * loads. A result address has its query pairs decoded into intent extras, and the activity returns
 * them with result code MultiLoginActivity.CHT_LOGIN and finishes. An error address reloads the
 * plain login page. onDestroy blanks, detaches and destroys the WebView.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.Login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import dagger.hilt.android.AndroidEntryPoint
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.URLDecoder
import java.util.Collections
import java.util.Locale
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityWebviewBinding
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets
import gardatro.com.ilisten.kotlin.util.EasyDataStore

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class ChtLoginActivity : Hilt_ChtLoginActivity(R.layout.activity_webview) {
    private lateinit var binding: ActivityWebviewBinding
    private lateinit var mWebSettings: WebSettings

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setActionBarCenterTitle("中華電信登入")
        setWindowInsets(binding.root)

        mWebSettings = binding.webview.settings
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = WebViewClient()

        // Clearing all storage before the first load means each visit starts with no session from
        // an earlier login; flush writes the cleared cookie state to storage.
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        binding.webview.clearCache(true)
        binding.webview.clearFormData()
        binding.webview.clearHistory()
        binding.webview.clearSslPreferences()
        binding.webview.loadUrl(getChtUrl())
        // This client replaces the plain one set above; its onLoadResource hook sees every
        // request, including ones the page only fetches, which is how the result address is
        // caught.
        binding.webview.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // 所有連結都在自己App開啟
                view.loadUrl(url)
                return true
            }

            override fun onLoadResource(view: WebView, url: String) {
                if (url.startsWith("${ChtLoginActivity.url}/receive/cht_result?id=")) {
                    // Everything after the first ? is the query, and splitting on & gives the
                    // pairs, e.g. id=7&name=A%20B gives id=7 and name=A%20B.
                    val params: String = url.substring(url.indexOf("?") + 1)
                    val params_group: Array<String> = params.split("&").toTypedArray()

                    for (item: String in params_group) {
                        try {
                            // A pair is split on every =, so a value holding another = gives more
                            // than two parts and is only logged, as is a pair with no =.
                            val arg = item.split("=").toTypedArray()
                            val key = arg[0]
                            if (arg.size == 2) {
                                // Decoding turns %20 or + into a space, so name=A%20B stores A B;
                                // a malformed escape throws, and the catch skips just that pair.
                                val value = URLDecoder.decode(arg[1], "UTF-8")
                                println("$key received")

                                // Unknown keys are ignored, and a repeated key replaces the
                                // earlier extra of the same name.
                                when (key) {
                                    "id" -> intent.putExtra("CHT_ID", value)
                                    "key" -> intent.putExtra("CHT_KEY", value)
                                    "name" -> intent.putExtra("CHT_NAME", value)
                                    "nickname" -> intent.putExtra("CHT_NICKNAME", value)
                                    "gender" -> intent.putExtra("CHT_GENDER", value)
                                    "email" -> intent.putExtra("CHT_EMAIL", value)
                                    "mobile" -> intent.putExtra("CHT_MOBILE", value)
                                    "birthday" -> intent.putExtra("CHT_BIRTHDAY", value)
                                    "member_id" -> intent.putExtra("CHT_MEMBER_ID", value)
                                }
                            } else {
                                println("$key = ")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace(System.err)
                        }
                    }

                    // The extras were put on the intent that started this activity, so that same
                    // intent carries them back; the first matching resource ends the activity.
                    setResult(MultiLoginActivity.CHT_LOGIN, intent)
                    finish()
                } else if (url.startsWith("${ChtLoginActivity.url}/receive/cht_result_error")) {
                    // An error goes back to the plain login path, not the SIM path.
                    binding.webview.loadUrl(ChtLoginActivity.url + cht_path)
                }
            }
        }
    }

    override fun onDestroy() {
        // Loading an empty page stops the current page before the view is detached and destroyed;
        // super.onDestroy runs last.
        binding.webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        binding.webview.clearHistory()

        (binding.webview.parent as ViewGroup).removeView(binding.webview)
        binding.webview.destroy()

        super.onDestroy()
    }

    /* ================================================================
     * 方法:取得中華電信登入網址
     * ================================================================
     */
    @SuppressLint("HardwareIds")
    private fun getChtUrl(): String {
        // The flag defaults to true when never stored; e.g. flag true and address A give url +
        // /cht/sim_login?ip=A, while flag false or no address give url + /cht/login.
        val mode: Boolean = EasyDataStore.getData("cht_line_login", true)
        val ip: String? = getIPAddress(true)

        return if (mode && ip != null)
            url + cht_line_login_path + Companion.params + ip
        else url + cht_path
    }

    /* ================================================================
     * 方法:取得設備IP
     * ================================================================
     */
    private fun getIPAddress(useIPv4: Boolean): String? {
        try {
            val interfaces: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf: NetworkInterface in interfaces) {
                val addrs: List<InetAddress> = Collections.list(intf.inetAddresses)
                for (addr: InetAddress in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr: String = addr.hostAddress!!

                        val isIPv4 = sAddr.indexOf(':') < 0

                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim: Int = sAddr.indexOf('%') // drop ip6 zone suffix
                                return if (delim < 0) sAddr.uppercase(Locale.getDefault()) else sAddr.substring(0, delim).uppercase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        } catch (_: Exception) { }

        return null
    }

    /**
     * Addresses are built by plain concatenation, so params must end with = and the IP is appended
     * directly after it.
     */
    companion object {
        // 登入網址: the app server's own address, a setting (see IlistenDatabaseAPI.apiBaseUrl)
        val url: String get() = IlistenDatabaseAPI.apiBaseUrl().removeSuffix("/")
        const val cht_path: String = "/cht/login"
        const val cht_line_login_path: String = "/cht/sim_login"
        const val params: String = "?ip=" // 遇到中華Sim自動登入(本機ip)
    }
}
