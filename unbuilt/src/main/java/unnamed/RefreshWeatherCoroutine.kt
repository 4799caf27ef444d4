/*
 * Delegates the current and forecast refreshes to the repository, one per method.
 */
package unnamed

internal class RefreshWeatherCoroutine(
    private val repository: WeatherRepository
) {

    suspend fun run() {
        repository.refreshCurrent()
    }

    suspend fun runAlt() {
        repository.refreshForecast()
    }
}
