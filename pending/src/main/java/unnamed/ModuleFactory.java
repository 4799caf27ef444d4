package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import seltedex.njarasoa.maripanatokana.data.location.LocationProvider;
import seltedex.njarasoa.maripanatokana.data.location.NativeLocationProvider;

/**
 * One provider class for every AppComponent binding. kind picks the table (0 for singletons,
 * anything else for factories) and index picks the entry, so the pair fixed at construction
 * decides what get() builds.
 */
public final class ModuleFactory implements rl1 {
    public final int kind;
    public final AppComponent module;
    public final int index;

    public ModuleFactory(AppComponent module, int index, int kind) {
        this.kind = kind;
        this.module = module;
        this.index = index;
    }

    @Override
    public Object get() {
        // Any kind other than 0 falls to the factory table, not just 1.
        switch (kind) {
            case 0:
                return createSingleton((AppComponent) module, (int) index);
            default:
                return createFactory((AppComponent) module, (int) index);
        }
    }

    /**
     * Indexes 0 to 25, one binding each. Renumbering a case means changing the index its
     * ModuleFactory is constructed with as well.
     */
    private Object createSingleton(final AppComponent module, int index) {
        switch (index) {
            case 0:
                return new StandaloneService();
            case 1:
                return new AppSettings(module.contextModule.a);
            case 2: {
                // This is the recipe every JSON service here follows: the client from
                // okHttpClientProvider, a converter from jsonProvider for "application/json", then
                // the base URL. Each base URL is a root ending in '/'.
                aa1 okHttpClient = (aa1) module.okHttpClientProvider.get();
                sq0 moshi = (sq0) module.jsonProvider.get();
                final Pattern pattern = r31.d;
                final r31 parse = it0.u("application/json");
                final c4 builder = new c4(4);
                builder.d("https://api.pirateweather.net/");
                builder.f = okHttpClient;
                builder.c(it0.n(moshi, parse));
                final Object service = builder.e().d(PirateWeatherService.class);
                return (PirateWeatherService) service;
            }
            case 3: {
                // 30 second timeouts, stored in milliseconds
                final z91 builder = new z91();
                TimeUnit.SECONDS.getClass();
                dg2.b();
                // 30 s × 1000 = 30000. r and s get the same value, and each is set right after its
                // own dg2.b() call.
                builder.r = 30000;
                dg2.b();
                builder.s = 30000;
                // Each call returns a new client. The service entries here never call index 3
                // directly; they read the client through okHttpClientProvider.
                return new aa1(builder);
            }
            case 4:
                return ux.I(new ab(7));
            case 5:
                // Building this requests eleven providers at once, so each of them, with its own
                // dependencies, is resolved before the constructor runs.
                return new ApiClient(module.contextModule.a, (WeatherGovService) module.weatherGovServiceProvider.get(), (GdacsService) module.gdacsServiceProvider.get(), (MeteoalarmService) module.meteoalarmServiceProvider.get(), (JmaService) module.jmaServiceProvider.get(), (CanadaWeatherService) module.canadaWeatherServiceProvider.get(), (WmoService) module.wmoServiceProvider.get(), (BomService) module.bomServiceProvider.get(), (NhcService) module.nhcServiceProvider.get(), (AppSettings) module.appSettingsProvider.get(), (ForecastRepository) module.forecastRepositoryProvider.get(), (LocationSearchRepository) module.locationSearchRepositoryProvider.get());
            case 6: {
                aa1 client = (aa1) module.okHttpClientProvider.get();
                sq0 moshi = (sq0) module.jsonProvider.get();
                final Pattern pattern = r31.d;
                final r31 parse = it0.u("application/json");
                final c4 builder = new c4(4);
                builder.d("https://api.weather.gov/");
                builder.f = client;
                builder.c(it0.n(moshi, parse));
                final Object service = builder.e().d(WeatherGovService.class);
                return (WeatherGovService) service;
            }
            case 7: {
                aa1 client = (aa1) module.okHttpClientProvider.get();
                sq0 moshi = (sq0) module.jsonProvider.get();
                final Pattern pattern = r31.d;
                final r31 parse = it0.u("application/json");
                final c4 builder = new c4(4);
                builder.d("https://www.gdacs.org/");
                builder.f = client;
                builder.c(it0.n(moshi, parse));
                final Object service = builder.e().d(GdacsService.class);
                return (GdacsService) service;
            }
            case 8: {
                // No JSON converter for this feed
                aa1 client = (aa1) module.okHttpClientProvider.get();
                // Unlike its neighbours, this entry never reads jsonProvider, so it does not
                // depend on it.
                final c4 builder = new c4(4);
                builder.d("https://feeds.meteoalarm.org/");
                builder.f = client;
                final Object service = builder.e().d(MeteoalarmService.class);
                return (MeteoalarmService) service;
            }
            case 9: {
                aa1 client = (aa1) module.okHttpClientProvider.get();
                sq0 moshi = (sq0) module.jsonProvider.get();
                final Pattern pattern = r31.d;
                final r31 parse = it0.u("application/json");
                final c4 builder = new c4(4);
                builder.d("https://www.jma.go.jp/");
                builder.f = client;
                builder.c(it0.n(moshi, parse));
                final Object service = builder.e().d(JmaService.class);
                return (JmaService) service;
            }
            case 10: {
                aa1 client = (aa1) module.okHttpClientProvider.get();
                sq0 moshi = (sq0) module.jsonProvider.get();
                final Pattern pattern = r31.d;
                final r31 parse = it0.u("application/json");
                final c4 builder = new c4(4);
                builder.d("https://api.weather.gc.ca/");
                builder.f = client;
                builder.c(it0.n(moshi, parse));
                final Object service = builder.e().d(CanadaWeatherService.class);
                return (CanadaWeatherService) service;
            }
            case 11: {
                aa1 client = (aa1) module.okHttpClientProvider.get();
                sq0 moshi = (sq0) module.jsonProvider.get();
                final Pattern pattern = r31.d;
                final r31 parse = it0.u("application/json");
                final c4 builder = new c4(4);
                builder.d("https://severe.worldweather.wmo.int/");
                builder.f = client;
                builder.c(it0.n(moshi, parse));
                final Object service = builder.e().d(WmoService.class);
                return (WmoService) service;
            }
            case 12: {
                aa1 client = (aa1) module.okHttpClientProvider.get();
                sq0 moshi = (sq0) module.jsonProvider.get();
                final Pattern pattern = r31.d;
                final r31 parse = it0.u("application/json");
                final c4 builder = new c4(4);
                builder.d("https://api.weather.bom.gov.au/");
                builder.f = client;
                builder.c(it0.n(moshi, parse));
                final Object service = builder.e().d(BomService.class);
                return (BomService) service;
            }
            case 13: {
                aa1 client = (aa1) module.okHttpClientProvider.get();
                sq0 moshi = (sq0) module.jsonProvider.get();
                final Pattern pattern = r31.d;
                final r31 parse = it0.u("application/json");
                final c4 builder = new c4(4);
                builder.d("https://www.nhc.noaa.gov/");
                builder.f = client;
                builder.c(it0.n(moshi, parse));
                final Object service = builder.e().d(NhcService.class);
                return (NhcService) service;
            }
            case 14:
                return new ForecastRepository((AppSettings) module.appSettingsProvider.get(), (OpenMeteoRepository) module.openMeteoRepositoryProvider.get(), (WeatherRepository) module.weatherRepositoryProvider.get());
            case 15:
                return new OpenMeteoRepository(module.contextModule.a, (OpenMeteoService) module.openMeteoServiceProvider.get(), (AirQualityService) module.airQualityServiceProvider.get());
            case 16: {
                aa1 client = (aa1) module.okHttpClientProvider.get();
                sq0 moshi = (sq0) module.jsonProvider.get();
                final Pattern pattern = r31.d;
                final r31 parse = it0.u("application/json");
                final c4 builder = new c4(4);
                builder.d("https://api.open-meteo.com/");
                builder.f = client;
                builder.c(it0.n(moshi, parse));
                final Object service = builder.e().d(OpenMeteoService.class);
                return (OpenMeteoService) service;
            }
            case 17: {
                aa1 client = (aa1) module.okHttpClientProvider.get();
                sq0 moshi = (sq0) module.jsonProvider.get();
                final Pattern pattern = r31.d;
                final r31 parse = it0.u("application/json");
                final c4 builder = new c4(4);
                builder.d("https://air-quality-api.open-meteo.com/");
                builder.f = client;
                builder.c(it0.n(moshi, parse));
                final Object service = builder.e().d(AirQualityService.class);
                return (AirQualityService) service;
            }
            case 18: {
                PirateWeatherService pirateWeatherService = (PirateWeatherService) module.pirateWeatherServiceProvider.get();
                return new WeatherRepository((AppSettings) module.appSettingsProvider.get(), pirateWeatherService);
            }
            case 19:
                return new LocationSearchRepository((AppSettings) module.appSettingsProvider.get(), (GeocodingRepository) module.geocodingRepositoryProvider.get(), (NominatimGeocoder) module.nominatimGeocoderProvider.get());
            case 20:
                return new GeocodingRepository(module.contextModule.a, (GeocodingService) module.geocodingServiceProvider.get());
            case 21: {
                aa1 client = (aa1) module.okHttpClientProvider.get();
                sq0 moshi = (sq0) module.jsonProvider.get();
                final Pattern pattern = r31.d;
                final r31 parse = it0.u("application/json");
                final c4 builder = new c4(4);
                builder.d("https://geocoding-api.open-meteo.com/");
                builder.f = client;
                builder.c(it0.n(moshi, parse));
                final Object service = builder.e().d(GeocodingService.class);
                return (GeocodingService) service;
            }
            case 22:
                return new NominatimGeocoder((NominatimService) module.nominatimServiceProvider.get());
            case 23: {
                aa1 client = (aa1) module.okHttpClientProvider.get();
                sq0 moshi = (sq0) module.jsonProvider.get();
                final Pattern pattern = r31.d;
                final r31 parse = it0.u("application/json");
                final c4 builder = new c4(4);
                builder.d("https://nominatim.openstreetmap.org/");
                builder.f = client;
                builder.c(it0.n(moshi, parse));
                final Object service = builder.e().d(NominatimService.class);
                return (NominatimService) service;
            }
            case 24:
                return new LocationRepository((LocationProvider) module.locationProviderProvider.get());
            case 25:
                return new NativeLocationProvider(module.contextModule.a);
            default:
                // Reaching this means no entry matches the constructor's index. The AssertionError
                // carries that index.
                throw new AssertionError(index);
        }
    }

    /**
     * Factory table, indexes 0 and 1 only. Both take their dependencies through the module's
     * providers on every call.
     */
    private Object createFactory(final AppComponent module, int index) {
        switch (index) {
            case 0:
                return new PirateWeatherFactory((AppSettings) module.appSettingsProvider.get(), (PirateWeatherService) module.pirateWeatherServiceProvider.get());
            case 1:
                // The context is passed raw from contextModule.a, not through a provider.
                return new OverrideLocationRepository((ApiClient) module.apiClientProvider.get(), (LocationRepository) module.locationRepositoryProvider.get(), (AppSettings) module.appSettingsProvider.get(), module.contextModule.a);
            default:
                throw new AssertionError(index);
        }
    }
}
