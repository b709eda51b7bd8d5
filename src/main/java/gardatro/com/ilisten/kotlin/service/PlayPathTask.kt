/*
 * Defers playback of a temp file by handing its absolute path to the service.
 */
package gardatro.com.ilisten.kotlin.service

import java.io.File

internal class PlayPathTask(private val service:PlayService, private val tempFile: File) {
    fun run() = service.playPath(tempFile.absolutePath)
}
