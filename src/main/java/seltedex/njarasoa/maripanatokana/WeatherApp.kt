/*
 * Creates the app component on the first read of component and keeps that one instance.
 */
package seltedex.njarasoa.maripanatokana

import android.app.Application
import unnamed.AppComponent

/** The application: holds the one app component. */
class WeatherApp : Application() {
    val component: AppComponent by lazy { AppComponent(this) }
}
