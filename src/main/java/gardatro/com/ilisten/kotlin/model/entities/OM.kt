package gardatro.com.ilisten.kotlin.model.entities

data class OM(
    val currency: String,
    val priceMicros: String
)
