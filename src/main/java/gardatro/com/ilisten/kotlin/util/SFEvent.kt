/*
 * Broadcasts a title and content to every listener registered by id. Registering an existing id
 * replaces its listener, and post calls the listeners synchronously in map order.
 */
package gardatro.com.ilisten.kotlin.util

object SFEvent {
    var eventList = HashMap<String, (title : String, content : String) -> Unit>()

    fun post(title : String, content : String) {
        for (entry in eventList) {
            entry.value.invoke(title, content)
        }
    }

    fun register(id : String, onEvent : (title : String , content : String) -> Unit) {
        eventList[id] = onEvent
    }

    fun remove(id : String) {
        eventList.remove(id)
    }
}
