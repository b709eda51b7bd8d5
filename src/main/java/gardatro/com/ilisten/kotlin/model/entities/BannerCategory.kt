/*
 * Groups a list of Banner values under one integer category.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class BannerCategory(
    val banners: List<Banner>,
    val category: Int
)
