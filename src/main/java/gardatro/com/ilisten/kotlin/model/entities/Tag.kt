/*
 * Groups a tag's title, icon and uuid with its list of TagContent entries.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class Tag(
    val tag_contents: List<TagContent>,
    val tag_icon: String,
    val tag_title: String,
    val tag_uuid: String
)
