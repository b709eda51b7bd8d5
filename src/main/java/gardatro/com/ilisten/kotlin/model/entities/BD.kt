/*
 * Pairs a currency with a priceMicros value, both kept as strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class BD(
    val currency: String,
    val priceMicros: String
)
