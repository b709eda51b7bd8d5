/*
 * Saves the two history values captured at construction under history_end and history_duration,
 * but only when invoke runs.
 */
package gardatro.com.ilisten.kotlin.ui.Player

import gardatro.com.ilisten.kotlin.util.EasyDataStore

class SetHistoryTimeAction(private val historyEnd: Long, private val historyDuration: Long) {

    suspend fun invoke() {
        EasyDataStore.putData("history_end", historyEnd)
        EasyDataStore.putData("history_duration", historyDuration)
    }

}
