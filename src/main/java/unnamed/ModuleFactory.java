/*
 * Builds the application's objects on demand through one Provider: kind picks one of two switch
 * tables, index picks the entry, and each get() constructs a new object. Entries get their
 * dependencies through the provider fields and contextModule of the AppComponent. The HTTP client
 * built at index 3 and the Json built at index 4 are the kinds of values every Retrofit entry asks
 * the component for, and the services in turn feed the repositories and the ApiClient.
 * Dependencies are resolved inside get(), so construction follows the call graph rather than the
 * order of the cases. An index with no case fails with an AssertionError carrying that index.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;
import seltedex.njarasoa.maripanatokana.data.location.LocationProvider;
import seltedex.njarasoa.maripanatokana.data.location.NativeLocationProvider;

public final class ModuleFactory implements Provider<Object> {
    /**
     * Only the difference between 0 and non-zero matters: 0 sends get() to createSingleton, and
     * every other value sends it to createFactory.
     */
    public final int kind;
    /**
     * Supplies every dependency through its provider fields and contextModule; this class only
     * reads from it.
     */
    public final AppComponent module;
    /**
     * Case selector within the table that kind chooses: 0 to 25 are handled when kind is 0, and 0
     * to 1 otherwise.
     */
    public final int index;

    public ModuleFactory(AppComponent module, int index, int kind) {
        this.kind = kind;
        this.module = module;
        this.index = index;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return createSingleton(module, index);
            default:
                return createFactory(module, index);
        }
    }

    /**
     * Every Retrofit entry follows one pattern: take the client from the component, and usually
     * the Json as well; wrap that Json in a converter for application/json bodies; set the base
     * URL; then create the interface. Each base URL ends in a slash. Retrofit rejects a base URL
     * whose path does not, and relative endpoint paths resolve under that slash.
     */
    private Object createSingleton(final AppComponent module, int index) {
        switch (index) {
            case 0:
                return new StandaloneService();
            case 1:
                // Settings need only the raw context from contextModule, not a provider.
                return new AppSettings(module.contextModule.context);
            case 2: {
                OkHttpClient okHttpClient = (OkHttpClient) module.okHttpClientProvider.get();
                Json json = (Json) module.jsonProvider.get();
                // MediaType.get throws IllegalArgumentException on a malformed type string; this
                // constant is well formed, so it always parses.
                final MediaType mediaType = MediaType.get("application/json");
                final Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://api.pirateweather.net/");
                builder.client(okHttpClient);
                builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, mediaType));
                // create returns a dynamic proxy for the interface; Retrofit checks each method's
                // annotations when that method is first called, not here.
                return builder.build().create(PirateWeatherService.class);
            }
            case 3: {
                // 30 second timeouts, stored in milliseconds
                final OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // The connect and read timeouts get the same value.
                builder.connectTimeout(30, TimeUnit.SECONDS);
                builder.readTimeout(30, TimeUnit.SECONDS);
                return builder.build();
            }
            case 4:
                // Lenient enough for the public APIs: unknown keys are skipped and a null where a
                // default exists takes the default.
                return JsonKt.Json(Json.Default, builder -> {
                    builder.setIgnoreUnknownKeys(true);
                    builder.setCoerceInputValues(true);
                    return Unit.INSTANCE;
                });
            case 5:
                // Calls get() on eleven providers before constructing: the eight weather and alert
                // services, then settings and the forecast and location-search repositories. A
                // failure in any of them surfaces here.
                return new ApiClient(module.contextModule.context, (WeatherGovService) module.weatherGovServiceProvider.get(), (GdacsService) module.gdacsServiceProvider.get(), (MeteoalarmService) module.meteoalarmServiceProvider.get(), (JmaService) module.jmaServiceProvider.get(), (CanadaWeatherService) module.canadaWeatherServiceProvider.get(), (WmoService) module.wmoServiceProvider.get(), (BomService) module.bomServiceProvider.get(), (NhcService) module.nhcServiceProvider.get(), (AppSettings) module.appSettingsProvider.get(), (ForecastRepository) module.forecastRepositoryProvider.get(), (LocationSearchRepository) module.locationSearchRepositoryProvider.get());
            case 6: {
                OkHttpClient client = (OkHttpClient) module.okHttpClientProvider.get();
                Json json = (Json) module.jsonProvider.get();
                final MediaType mediaType = MediaType.get("application/json");
                final Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://api.weather.gov/");
                builder.client(client);
                builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, mediaType));
                return builder.build().create(WeatherGovService.class);
            }
            case 7: {
                OkHttpClient client = (OkHttpClient) module.okHttpClientProvider.get();
                Json json = (Json) module.jsonProvider.get();
                final MediaType mediaType = MediaType.get("application/json");
                final Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://www.gdacs.org/");
                builder.client(client);
                builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, mediaType));
                return builder.build().create(GdacsService.class);
            }
            case 8: {
                // No JSON converter for this feed
                OkHttpClient client = (OkHttpClient) module.okHttpClientProvider.get();
                final Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://feeds.meteoalarm.org/");
                builder.client(client);
                return builder.build().create(MeteoalarmService.class);
            }
            case 9: {
                OkHttpClient client = (OkHttpClient) module.okHttpClientProvider.get();
                Json json = (Json) module.jsonProvider.get();
                final MediaType mediaType = MediaType.get("application/json");
                final Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://www.jma.go.jp/");
                builder.client(client);
                builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, mediaType));
                return builder.build().create(JmaService.class);
            }
            case 10: {
                OkHttpClient client = (OkHttpClient) module.okHttpClientProvider.get();
                Json json = (Json) module.jsonProvider.get();
                final MediaType mediaType = MediaType.get("application/json");
                final Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://api.weather.gc.ca/");
                builder.client(client);
                builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, mediaType));
                return builder.build().create(CanadaWeatherService.class);
            }
            case 11: {
                OkHttpClient client = (OkHttpClient) module.okHttpClientProvider.get();
                Json json = (Json) module.jsonProvider.get();
                final MediaType mediaType = MediaType.get("application/json");
                final Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://severe.worldweather.wmo.int/");
                builder.client(client);
                builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, mediaType));
                return builder.build().create(WmoService.class);
            }
            case 12: {
                OkHttpClient client = (OkHttpClient) module.okHttpClientProvider.get();
                Json json = (Json) module.jsonProvider.get();
                final MediaType mediaType = MediaType.get("application/json");
                final Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://api.weather.bom.gov.au/");
                builder.client(client);
                builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, mediaType));
                return builder.build().create(BomService.class);
            }
            case 13: {
                OkHttpClient client = (OkHttpClient) module.okHttpClientProvider.get();
                Json json = (Json) module.jsonProvider.get();
                final MediaType mediaType = MediaType.get("application/json");
                final Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://www.nhc.noaa.gov/");
                builder.client(client);
                builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, mediaType));
                return builder.build().create(NhcService.class);
            }
            case 14:
                // Both repositories come through providers, so their own service and context
                // dependencies are resolved before this constructor runs.
                return new ForecastRepository((AppSettings) module.appSettingsProvider.get(), (OpenMeteoRepository) module.openMeteoRepositoryProvider.get(), (WeatherRepository) module.weatherRepositoryProvider.get());
            case 15:
                return new OpenMeteoRepository(module.contextModule.context, (OpenMeteoService) module.openMeteoServiceProvider.get(), (AirQualityService) module.airQualityServiceProvider.get());
            case 16: {
                OkHttpClient client = (OkHttpClient) module.okHttpClientProvider.get();
                Json json = (Json) module.jsonProvider.get();
                final MediaType mediaType = MediaType.get("application/json");
                final Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://api.open-meteo.com/");
                builder.client(client);
                builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, mediaType));
                return builder.build().create(OpenMeteoService.class);
            }
            case 17: {
                OkHttpClient client = (OkHttpClient) module.okHttpClientProvider.get();
                Json json = (Json) module.jsonProvider.get();
                final MediaType mediaType = MediaType.get("application/json");
                final Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://air-quality-api.open-meteo.com/");
                builder.client(client);
                builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, mediaType));
                return builder.build().create(AirQualityService.class);
            }
            case 18: {
                // Builds the same WeatherRepository as index 0 of createFactory, from the same two
                // providers; here the service is fetched before the settings, which is the reverse
                // of that entry.
                PirateWeatherService pirateWeatherService = (PirateWeatherService) module.pirateWeatherServiceProvider.get();
                return new WeatherRepository((AppSettings) module.appSettingsProvider.get(), pirateWeatherService);
            }
            case 19:
                // Needs two geocoding sources plus settings, all resolved through the component.
                return new LocationSearchRepository((AppSettings) module.appSettingsProvider.get(), (GeocodingRepository) module.geocodingRepositoryProvider.get(), (NominatimGeocoder) module.nominatimGeocoderProvider.get());
            case 20:
                return new GeocodingRepository(module.contextModule.context, (GeocodingService) module.geocodingServiceProvider.get());
            case 21: {
                OkHttpClient client = (OkHttpClient) module.okHttpClientProvider.get();
                Json json = (Json) module.jsonProvider.get();
                final MediaType mediaType = MediaType.get("application/json");
                final Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://geocoding-api.open-meteo.com/");
                builder.client(client);
                builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, mediaType));
                return builder.build().create(GeocodingService.class);
            }
            case 22:
                return new NominatimGeocoder((NominatimService) module.nominatimServiceProvider.get());
            case 23: {
                OkHttpClient client = (OkHttpClient) module.okHttpClientProvider.get();
                Json json = (Json) module.jsonProvider.get();
                final MediaType mediaType = MediaType.get("application/json");
                final Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://nominatim.openstreetmap.org/");
                builder.client(client);
                builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, mediaType));
                return builder.build().create(NominatimService.class);
            }
            case 24:
                // Receives whatever locationProviderProvider returns; index 25 is the only entry
                // in this table that builds a LocationProvider implementation.
                return new LocationRepository((LocationProvider) module.locationProviderProvider.get());
            case 25:
                return new NativeLocationProvider(module.contextModule.context);
            default:
                // AssertionError(int) turns the index into the message, so an index of 26 reports
                // "26".
                throw new AssertionError(index);
        }
    }

    /**
     * Serves every non-zero kind. Only indexes 0 and 1 exist, and any other index throws an
     * AssertionError, as in the first table.
     */
    private Object createFactory(final AppComponent module, int index) {
        switch (index) {
            case 0:
                return new WeatherRepository((AppSettings) module.appSettingsProvider.get(), (PirateWeatherService) module.pirateWeatherServiceProvider.get());
            case 1:
                // The context is passed raw from contextModule.context, not through a provider.
                return new OverrideLocationRepository((ApiClient) module.apiClientProvider.get(), (LocationRepository) module.locationRepositoryProvider.get(), (AppSettings) module.appSettingsProvider.get(), module.contextModule.context);
            default:
                throw new AssertionError(index);
        }
    }
}
