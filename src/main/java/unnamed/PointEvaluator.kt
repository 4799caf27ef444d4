package unnamed

/** A forecast source: the weather at a point. */
interface PointEvaluator {
    /**
     * Takes two doubles; implementations decide the result.
     */
    suspend fun fetchForecast(lat: Double, lon: Double): WeatherData
}
