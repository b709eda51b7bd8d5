/*
 * Pairs a description with a title, both as plain strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class ZhTW(val description: String, val title: String)
