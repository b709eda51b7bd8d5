/*
 * Maps the JSON key "zh-TW" to zhTW, since a hyphen is not allowed in a Kotlin name.
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class Listings(
    @SerializedName("zh-TW")
    val zhTW: ZhTW
)
