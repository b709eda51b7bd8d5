/*
 * Groups a list of Inappproduct items with a kind string and a TokenPagination.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class GooglePayPurchase(
    val inappproduct: List<Inappproduct>,
    val kind: String,
    val tokenPagination: TokenPagination
)
