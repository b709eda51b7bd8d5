/*
 * One account settings row: integer image and subhead, caption text, group, and divider and header
 * flags.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class AccountSetting(
        val isShowTopDivider: Boolean,
        val leftImg: Int,
        val subhead: Int,
        val caption: String,
        val gruop: String,
        val isHeaders: Boolean)
