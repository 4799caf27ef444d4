/*
 * Gets the device position as a Result holding latitude and longitude. NativeLocationProvider
 * first checks that fine or coarse permission is held. It then takes the newest last known fix
 * over all enabled providers, and only when there is none does it ask one provider for a current
 * fix, suspending until the answer comes. Missing permission, no fix and a SecurityException all
 * come back as failed Results.
 */
package seltedex.njarasoa.maripanatokana.data.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** The device's position. */
interface LocationProvider {
    /** Latitude and longitude, or a failure when there is no permission or no fix. */
    suspend fun fetchLocation(): Result<Pair<Double, Double>>
}

/** The newest last known fix of Android's LocationManager or, with none, a current one. */
class NativeLocationProvider(private val context: Context) : LocationProvider {
    override suspend fun fetchLocation(): Result<Pair<Double, Double>> {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return Result.failure(SecurityException("no location permission"))
        return try {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Newest is by Location.time, the fix's UTC time in milliseconds. The return on the
            // last line leaves the whole function from inside the try.
            val fix = manager.getProviders(true)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
                ?: currentFix(manager)
                ?: return Result.failure(IllegalStateException("no location fix"))
            Result.success(Pair(fix.latitude, fix.longitude))
        } catch (e: SecurityException) {
            Result.failure(e)
        }
    }

    /** A fix from the first enabled provider, or null when none comes before the request times out. */
    private suspend fun currentFix(manager: LocationManager): Location? {
        // The passive provider is skipped because it only passes on fixes that other providers
        // obtain; with no other enabled provider the result is null.
        val provider = manager.getProviders(true).firstOrNull { it != LocationManager.PASSIVE_PROVIDER } ?: return null
        return suspendCancellableCoroutine { continuation ->
            val signal = CancellationSignal()
            // Cancelling the coroutine cancels the platform request through the signal.
            continuation.invokeOnCancellation { signal.cancel() }
            LocationManagerCompat.getCurrentLocation(manager, provider, signal, ContextCompat.getMainExecutor(context)) {
                continuation.resume(it)
            }
        }
    }
}
