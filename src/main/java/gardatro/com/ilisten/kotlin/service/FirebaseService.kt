/*
 * Hands out this install's Firebase Cloud Messaging token, which the login and start flows send to
 * the server as notification_android.
 */
package gardatro.com.ilisten.kotlin.service

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

object FirebaseService {
    fun getFcmToken(): Task<String> = FirebaseMessaging.getInstance().token
}
