/*
 * Implements the function type itself, so an instance can be passed wherever a
 * CreationExtras-producing lambda is expected.
 */
package gardatro.com.ilisten.kotlin.ui.Splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the producer's extras, falling back to the activity's default view model extras.
class SplashViewModelExtras(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : (() -> CreationExtras) {
    /**
     * The fallback runs only when the producer is null, because a supplied producer returns a
     * non-null CreationExtras.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
