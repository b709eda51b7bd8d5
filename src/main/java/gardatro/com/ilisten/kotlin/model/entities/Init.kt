/*
 * Carries a numeric code, an untyped message and a list of InitSubCategory entries.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class Init(
		val code: Int,
		val message: Any,
		val sub_categories: List<InitSubCategory>)
