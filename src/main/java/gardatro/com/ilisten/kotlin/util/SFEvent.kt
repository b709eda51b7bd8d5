/*
 * Broadcasts a title and content to every listener registered by id. Registering an existing id
 * replaces its listener, and post calls the listeners synchronously in map order.
 */
package gardatro.com.ilisten.kotlin.util

object SFEvent {
    var listeners = HashMap<String, (title : String, content : String) -> Unit>()

    fun post(title : String, content : String) {
        for (entry in listeners) {
            entry.value.invoke(title, content)
        }
    }

    fun register(id : String, onEvent : (title : String , content : String) -> Unit) {
        listeners[id] = onEvent
    }

    fun remove(id : String) {
        listeners.remove(id)
    }
}
