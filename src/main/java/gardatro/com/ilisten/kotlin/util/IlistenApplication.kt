/*
 * The app's Application: Hilt's component root, and the instance that EasyDataStore, PlayManager
 * and the offline store take their context from.
 */
package gardatro.com.ilisten.kotlin.util

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class IlistenApplication : Hilt_IlistenApplication() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: IlistenApplication

        @JvmStatic
        fun getInstance(): IlistenApplication = instance
    }
}
