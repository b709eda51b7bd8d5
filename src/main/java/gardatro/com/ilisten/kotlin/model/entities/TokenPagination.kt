/*
 * Wraps one non-null previousPageToken string, and data class equality compares only that value.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class TokenPagination(
        val previousPageToken: String
)
