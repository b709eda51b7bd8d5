/*
 * The renderers factory PlayService builds its ExoPlayer with. No FLAC extension is bundled, so it
 * keeps the default renderers and lets an extension renderer be preferred when one is present.
 */
package gardatro.com.ilisten.kotlin.util

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory

class LibflacAudioRendererFactory(context: Context) : DefaultRenderersFactory(context) {
    init {
        setExtensionRendererMode(EXTENSION_RENDERER_MODE_PREFER)
    }
}
