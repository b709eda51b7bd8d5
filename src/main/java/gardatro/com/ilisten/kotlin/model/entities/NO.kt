package gardatro.com.ilisten.kotlin.model.entities

data class NO(
    val currency: String,
    val priceMicros: String
)
