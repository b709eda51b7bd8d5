/*
 * The rows of the linked-accounts screen: typeName is the account type the server takes, and
 * displayName the word the screen shows.
 */
package gardatro.com.ilisten.kotlin.model.entities

enum class AccountBindingType(val typeName: String, val displayName: String) {
    Mobile("ilisten", "手機"),
    Facebook("facebook", "Facebook"),
    Google("google", "Google"),
    Apple("apple", "Apple"),
    Delete("delete", "刪除帳號")
}
