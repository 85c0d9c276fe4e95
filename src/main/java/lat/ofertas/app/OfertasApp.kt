/*
 * Creates the notification channel once at app start, before any activity runs.
 */
package lat.ofertas.app

import android.app.Application
import lat.ofertas.app.notifications.NotificationHelper

class OfertasApp : Application() {
    override fun onCreate() {
        super.onCreate()
        NotificationHelper.createChannel(this)
    }
}
