/*
 * The album, track and position a shared link asks MainActivity to open.
 */
package gardatro.com.ilisten.kotlin.ui.Home.Main

data class IntentObject(
    val uid: String?,
    val tid: String?,
    val pos: Int
)
