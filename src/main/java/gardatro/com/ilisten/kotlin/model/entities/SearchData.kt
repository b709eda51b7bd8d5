/*
 * Holds a result count and the SearchResult list read from the JSON key "results".
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class SearchData(
		val count: Int,
		@SerializedName("results")
val results: List<SearchResult>
)
