/*
 * Hand-built component that holds the app's objects as providers. Each binding field wraps a
 * ModuleFactory for its index in DoubleCheck, so the first get builds the object and later gets
 * return that same one. The ViewModel provider is left unwrapped. The fields are vars so a
 * provider can be swapped.
 */
package unnamed

import android.content.Context
import dagger.internal.DoubleCheck
import javax.inject.Provider

/** The app's context, as the component hands it to its bindings. */
class ContextModule(@JvmField val context: Context)

/**
 * The app component: one provider per binding, each a [ModuleFactory] entry. Singletons are built
 * once, on first use. A provider may be replaced before first use (the tests and the start command
 * give their own OkHttp client).
 */
class AppComponent(context: Context) {
    @JvmField val contextModule = ContextModule(context)
    @JvmField var appSettingsProvider = singleton(1)
    @JvmField var pirateWeatherServiceProvider = singleton(2)
    @JvmField var okHttpClientProvider = singleton(3)
    @JvmField var jsonProvider = singleton(4)
    @JvmField var apiClientProvider = singleton(5)
    @JvmField var weatherGovServiceProvider = singleton(6)
    @JvmField var gdacsServiceProvider = singleton(7)
    @JvmField var meteoalarmServiceProvider = singleton(8)
    @JvmField var jmaServiceProvider = singleton(9)
    @JvmField var canadaWeatherServiceProvider = singleton(10)
    @JvmField var wmoServiceProvider = singleton(11)
    @JvmField var bomServiceProvider = singleton(12)
    @JvmField var nhcServiceProvider = singleton(13)
    @JvmField var forecastRepositoryProvider = singleton(14)
    @JvmField var openMeteoRepositoryProvider = singleton(15)
    @JvmField var openMeteoServiceProvider = singleton(16)
    @JvmField var airQualityServiceProvider = singleton(17)
    @JvmField var weatherRepositoryProvider = singleton(18)
    @JvmField var locationSearchRepositoryProvider = singleton(19)
    @JvmField var geocodingRepositoryProvider = singleton(20)
    @JvmField var geocodingServiceProvider = singleton(21)
    @JvmField var nominatimGeocoderProvider = singleton(22)
    @JvmField var nominatimServiceProvider = singleton(23)
    @JvmField var locationRepositoryProvider = singleton(24)
    @JvmField var locationProviderProvider = singleton(25)

    /** A new ViewModel on each call. */
    @JvmField val viewModelProvider: Provider<Any> = ModuleFactory(this, 1, 1)

    /**
     * DoubleCheck stores the factory's result under a lock, so concurrent first calls still build
     * a single instance.
     */
    @Suppress("DEPRECATION")
    private fun singleton(index: Int): Provider<Any> = DoubleCheck.provider(ModuleFactory(this, index, 0))
}
