/*
 * Holds a count and untyped results, which Gson decodes as generic maps, lists or primitives.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class RecentData(
		val count: Int,
		val results: List<Any>
)
