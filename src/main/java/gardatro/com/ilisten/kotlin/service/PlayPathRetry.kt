/*
 * Supplies a retryWhen-shaped predicate for Get264Token and album page flows, where attempts 0
 * through 10 each wait 5 s and retry and attempt 11 rethrows the cause.
 */
package gardatro.com.ilisten.kotlin.service

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class PlayPathRetry() {

    // Gives up once more than 10 attempts were made, otherwise waits 5 s and retries
    suspend operator fun <T> invoke(collector: FlowCollector<T>, cause: Throwable, attempt: Long): Boolean {
        if (attempt > 10) {
            throw cause
        }
        delay(5000)
        return true
    }

}
