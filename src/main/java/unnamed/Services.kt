/*
 * Declares the Retrofit interfaces for the weather, alert and geocoding APIs. Each suspend method
 * maps its parameters to path segments or query parameters, relative to the base URL its service
 * is built with.
 */
package unnamed

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import seltedex.njarasoa.maripanatokana.data.remote.AirQualityResponse
import seltedex.njarasoa.maripanatokana.data.remote.BomWarningCollection
import seltedex.njarasoa.maripanatokana.data.remote.CanadaAlertCollection
import seltedex.njarasoa.maripanatokana.data.remote.GdacsAlertResponse
import seltedex.njarasoa.maripanatokana.data.remote.GeocodingResponse
import seltedex.njarasoa.maripanatokana.data.remote.JmaWarningResponse
import seltedex.njarasoa.maripanatokana.data.remote.NhcStormCollection
import seltedex.njarasoa.maripanatokana.data.remote.NominatimPlace
import seltedex.njarasoa.maripanatokana.data.remote.NwsAlertCollection
import seltedex.njarasoa.maripanatokana.data.remote.OpenMeteoResponse
import seltedex.njarasoa.maripanatokana.data.remote.PirateWeatherResponse
import seltedex.njarasoa.maripanatokana.data.remote.WmoWarningResponse

// The Retrofit services that ModuleFactory builds, one per public API.

interface PirateWeatherService {
    /** Units "ca": SI with wind in km/h, as Open-Meteo gives it. */
    @GET("forecast/{apiKey}/{lat},{lon}")
    suspend fun fetch(
        @Path("apiKey") apiKey: String,
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Query("units") units: String = "ca",
    ): PirateWeatherResponse
}

/**
 * The default timezone auto returns local times with the offset in the response, and the ten-day
 * default matches the ten days toWeatherData keeps.
 */
interface OpenMeteoService {
    @GET("v1/forecast")
    suspend fun forecast(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("current") current: String,
        @Query("hourly") hourly: String,
        @Query("daily") daily: String,
        @Query("timezone") timezone: String = "auto",
        @Query("forecast_days") forecastDays: Int = 10,
    ): OpenMeteoResponse
}

/**
 * Sends no timezone parameter; the variable lists are comma-separated names, as in the forecast
 * call.
 */
interface AirQualityService {
    @GET("v1/air-quality")
    suspend fun airQuality(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("current") current: String,
        @Query("hourly") hourly: String,
    ): AirQualityResponse
}

/**
 * Searches by place name; count limits the number of results and language sets the language of the
 * names.
 */
interface GeocodingService {
    @GET("v1/search")
    suspend fun search(
        @Query("name") name: String,
        @Query("count") count: Int,
        @Query("language") language: String,
        @Query("format") format: String,
    ): GeocodingResponse
}

/**
 * search returns a list of matches and reverse returns a single place; addressDetails is sent as
 * an integer flag.
 */
interface NominatimService {
    @GET("search")
    suspend fun search(
        @Query("q") query: String,
        @Query("format") format: String,
        @Query("accept-language") language: String,
        @Query("limit") limit: Int,
        @Query("addressdetails") addressDetails: Int,
    ): List<NominatimPlace>

    @GET("reverse")
    suspend fun reverse(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("format") format: String,
        @Query("accept-language") language: String,
    ): NominatimPlace
}

/**
 * The point is sent as one string, so the caller formats both coordinates into it.
 */
interface WeatherGovService {
    @GET("alerts/active")
    suspend fun getAlerts(@Query("point") point: String): NwsAlertCollection
}

/**
 * The dates and the alert level are passed as strings, exactly as the caller formats them.
 */
interface GdacsService {
    @GET("gdacsapi/api/events/geteventlist/SEARCH")
    suspend fun fetchAlerts(
        @Query("fromdate") fromDate: String,
        @Query("todate") toDate: String,
        @Query("alertlevel") alertLevel: String,
    ): GdacsAlertResponse
}

/** Atom feeds, read as they come: this service has no JSON converter. */
interface MeteoalarmService {
    /**
     * The country fills the end of the feed name, so each country is a separate feed.
     */
    @GET("feeds/meteoalarm-legacy-atom-{country}")
    suspend fun getFeed(@Path("country") country: String): ResponseBody
}

/**
 * Takes a code in LocationFilter's form; "130000" requests bosai/warning/data/warning/130000.json.
 */
interface JmaService {
    @GET("bosai/warning/data/warning/{areaCode}.json")
    suspend fun getWarnings(@Path("areaCode") areaCode: String): JmaWarningResponse
}

interface CanadaWeatherService {
    /** [bbox] is "minLon,minLat,maxLon,maxLat". */
    @GET("collections/weather-alerts/items")
    suspend fun getAlerts(@Query("bbox") bbox: String, @Query("f") format: String = "json"): CanadaAlertCollection
}

/**
 * One file per country, named warnings_ followed by the country value.
 */
interface WmoService {
    @GET("json/warnings_{country}.json")
    suspend fun fetch(@Path("country") country: String): WmoWarningResponse
}

/**
 * Warnings are filtered by the state query parameter.
 */
interface BomService {
    @GET("v1/warnings")
    suspend fun getWarnings(@Query("state") state: String): BomWarningCollection
}

/**
 * Takes no parameters, so every call fetches the whole current storm list.
 */
interface NhcService {
    @GET("CurrentStorms.json")
    suspend fun getCurrentStorms(): NhcStormCollection
}
