/*
 * Describes one category: icon, title, sort order, string id and its nested sub-categories.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class Category(
        val category_icon: String,
        val category_order: Int,
        val category_title: String,
        val category_uuid: String,
        val sub_categories: List<SubCategory>
)
