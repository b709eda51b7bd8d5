package gardatro.com.ilisten.kotlin.model.entities

data class NG(
    val currency: String,
    val priceMicros: String
)
