package gardatro.com.ilisten.kotlin.model.entities

data class NZ(
    val currency: String,
    val priceMicros: String
)
