/*
 * Pairs an account binding type with a mutable bound flag.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class AccountManagerBinding(
        val bindingType: AccountBindingType,
        var isBinding: Boolean
)
