/*
 * Passes the device location request straight to the provider and returns its latitude and
 * longitude pair, or its failure, unchanged.
 */
package unnamed

import seltedex.njarasoa.maripanatokana.data.location.LocationProvider

/** The app's source of the device location. */
class LocationRepository(private val provider: LocationProvider) {
    suspend fun fetchLocation(): Result<Pair<Double, Double>> = provider.fetchLocation()
}
