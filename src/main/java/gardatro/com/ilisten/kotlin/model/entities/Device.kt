/*
 * Groups a device's id, name, type and uuid as plain strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class Device(
	val device_id: String,
	val device_name: String,
	val device_type: String,
	val device_uuid: String
)
