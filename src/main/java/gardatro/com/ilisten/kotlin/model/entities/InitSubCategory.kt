/*
 * Immutable record of one category's icon, title, UUID and integer display order.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class InitSubCategory(
    val category_icon: String,
    val category_order: Int,
    val category_title: String,
    val category_uuid: String
)
