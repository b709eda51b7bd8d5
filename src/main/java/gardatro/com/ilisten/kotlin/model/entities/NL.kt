package gardatro.com.ilisten.kotlin.model.entities

data class NL(
    val currency: String,
    val priceMicros: String
)
