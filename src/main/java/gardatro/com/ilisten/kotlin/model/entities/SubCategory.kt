/*
 * Describes one category; has_banner and virtual are plain Ints, not Booleans.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class SubCategory(
    val category_icon: String,
    val category_order: Int,
    val category_title: String,
    val category_uuid: String,
    val has_banner: Int,
    val virtual: Int
)
