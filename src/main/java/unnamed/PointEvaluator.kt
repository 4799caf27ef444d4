package unnamed

/** A forecast source: the weather at a point. */
interface PointEvaluator {
    /** The current weather and forecast at [lat], [lon]. */
    suspend fun fetchForecast(lat: Double, lon: Double): WeatherData
}
