/*
 * Holds one settings row: a top-divider flag, two Int values and a caption string.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class Setting(
    val isShowTopDivider: Boolean,
    val leftImg: Int,
    val subhead: Int,
    val caption: String
)
