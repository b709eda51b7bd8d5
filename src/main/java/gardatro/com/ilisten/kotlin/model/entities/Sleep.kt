/*
 * Pairs a name with a Long value; both properties are mutable.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class Sleep(
        var name: String,
        var value: Long) {
}
