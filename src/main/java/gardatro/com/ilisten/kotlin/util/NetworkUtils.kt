/*
 * Gates a network action on Wi-Fi. The lambda overload runs the action at once on Wi-Fi; otherwise
 * it asks the user in a dialog. It uses the Boolean overload to check the active network's
 * transports.
 */
package gardatro.com.ilisten.kotlin.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import gardatro.com.ilisten.R

/**
 *
 * 判斷目前網路環境: Wi-Fi
 * 如果不是 Wi-Fi，詢問是否繼續
 *
 */

fun Context.availableWiFi(clickEvent : () -> Unit) {
    val switchWiFi = EasyDataStore.getData("switch_wifi_status", false)
    // On Wi-Fi the action runs whatever switch_wifi_status holds; the dialog is shown only when
    // off Wi-Fi, including when there is no active network.
    if (availableWiFi() && switchWiFi) {
        clickEvent.invoke()
    } else {
        if (availableWiFi() && !switchWiFi) {
            clickEvent.invoke()
        } else {
            MaterialAlertDialogBuilder(this, R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog)
                    .setTitle("提醒")
                    .setMessage("目前網路並非wifi環境，是否繼續")
                    .setPositiveButton("確定") { di, i ->
                        clickEvent.invoke()
                        EasyDataStore.putData("switch_wifi_status", true)
                    }
                    .setNegativeButton("取消") { di, i -> di.dismiss() }
                    .show()
        }
    }
}

fun Context.availableWiFi(): Boolean {
    // 取得系統連接服務
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // 取得網路狀態
    val network = cm.activeNetwork ?: return false
    // No active network, or no capabilities for it, both count as not Wi-Fi.
    val capabilities = cm.getNetworkCapabilities(network)

    // 回傳當前網路狀態
    return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
}
