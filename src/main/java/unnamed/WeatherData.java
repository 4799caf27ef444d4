/*
 * Holds one immutable snapshot of current conditions, location labels, forecast lists, alerts and
 * air quality. The full constructor stores each argument as given. The shorter one fills alerts,
 * air quality and hourly air quality with empty or null defaults, stamps the current time and can
 * blank the minutely forecast through a mask bit. copy builds a new snapshot that keeps every
 * weather value and list from the source. It takes the location labels, alert state, timestamp and
 * air quality either from its arguments or, bit by bit, from the source. equals and hashCode cover
 * every field, timestamp included.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class WeatherData {
    public final double temperature;
    public final double feelsLike;
    public final double tempMin;
    public final double tempMax;
    public final int weatherCode;
    /**
     * This field is not annotated, but hashCode calls iconCode.hashCode(), so it must not be null.
     */
    public final String iconCode;

    // Location display info
    @NonNull public final String locationName;
    /**
     * A null subtext hashes as 0 and equals only another null subtext.
     */
    @Nullable public final String locationSubtext;

    // Atmospheric conditions
    public final double pressure;    // hPa
    public final int humidity;       // %
    public final double dewPoint;
    public final double windSpeed;
    public final int windDeg;        // degrees
    /**
     * A null gust adds 0 to hashCode; otherwise only its value field is hashed.
     */
    @Nullable public final WindSpeed windGust;  // gust speed

    // Precipitation
    @Nullable public final Precipitation rain;
    @Nullable public final Precipitation snow;
    public final int cloudCover;
    public final double uvIndex;
    public final int visibility;

    // Sun times
    public final long sunrise;
    public final long sunset;

    // Multi-day lists
    @NonNull public final List dailySunrise;
    /**
     * The lists are raw and held by reference, and copy hands the same list objects to the new
     * snapshot. A change made through either snapshot's list therefore shows in both.
     */
    @NonNull public final List dailySunset;

    // Forecasts
    @NonNull public final List hourlyForecast;
    /**
     * The short constructor stores Collections.emptyList() here when mask bit 0x1000000 is set.
     */
    @NonNull public final List minutelyForecast;
    @NonNull public final List dailyForecast;

    // Alerts
    @NonNull public final List alerts;
    /**
     * The short constructor sets this to false; copy takes newAlertsLoading unless mask bit
     * 0x8000000 keeps the source value.
     */
    public final boolean alertsLoading;

    /**
     * The short constructor sets this from System.currentTimeMillis(). Because equals and hashCode
     * include it, two snapshots built at different moments from the same readings are unequal.
     */
    public final long timestamp;     // epoch ms
    /**
     * copy always carries this over from the source; no mask bit replaces it.
     */
    public final int utcOffsetSeconds;

    // Air quality, may be null
    public final AirQuality airQuality;

    // Hourly air quality
    @NonNull public final List hourlyAirQuality;

    public WeatherData(double temperature, double feelsLike, double tempMin, double tempMax, int weatherCode, @NonNull String iconCode, @NonNull String locationName, @Nullable String locationSubtext, double pressure, int humidity, double dewPoint, double windSpeed, int windDeg, @Nullable WindSpeed windGust,
                       @Nullable Precipitation rain, @Nullable Precipitation snow, int cloudCover, double uvIndex, int visibility, long sunrise, long sunset, @NonNull List dailySunrise, @NonNull List dailySunset, @NonNull List hourlyForecast, @NonNull List minutelyForecast, @NonNull List dailyForecast, @NonNull List alerts, boolean alertsLoading, long timestamp, int utcOffsetSeconds, @Nullable AirQuality airQuality, @NonNull List hourlyAirQuality) {
        this.temperature = temperature;
        this.feelsLike = feelsLike;
        this.tempMin = tempMin;
        this.tempMax = tempMax;
        this.weatherCode = weatherCode;
        this.iconCode = iconCode;
        this.locationName = locationName;
        this.locationSubtext = locationSubtext;
        this.pressure = pressure;
        this.humidity = humidity;
        this.dewPoint = dewPoint;
        this.windSpeed = windSpeed;
        this.windDeg = windDeg;
        this.windGust = windGust;
        this.rain = rain;
        this.snow = snow;
        this.cloudCover = cloudCover;
        this.uvIndex = uvIndex;
        this.visibility = visibility;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.dailySunrise = dailySunrise;
        this.dailySunset = dailySunset;
        this.hourlyForecast = hourlyForecast;
        this.minutelyForecast = minutelyForecast;
        this.dailyForecast = dailyForecast;
        this.alerts = alerts;
        this.alertsLoading = alertsLoading;
        this.timestamp = timestamp;
        this.utcOffsetSeconds = utcOffsetSeconds;
        this.airQuality = airQuality;
        this.hourlyAirQuality = hourlyAirQuality;
    }

    /**
     * Delegates to the full constructor with locationSubtext null, alerts empty, alertsLoading
     * false, timestamp now, airQuality null and hourlyAirQuality empty. Only bit 0x1000000 of mask
     * is read: when set, minutelyForecast becomes an empty list; when clear, the given list is
     * stored. For example, mask 0x1000000 yields an empty minutelyForecast even if a list was
     * passed.
     */
    public WeatherData(double temperature, double feelsLike, double tempMin, double tempMax, int weatherCode, @NonNull String iconCode, @NonNull String locationName, double pressure, int humidity, double dewPoint, double windSpeed, int windDeg, @Nullable WindSpeed windGust,
        @Nullable Precipitation rain, @Nullable Precipitation snow, int cloudCover, double uvIndex, int visibility, long sunrise, long sunset, @NonNull ArrayList dailySunrise, @NonNull ArrayList dailySunset, @NonNull ArrayList hourlyForecast, @Nullable List minutelyForecast, @NonNull ArrayList dailyForecast, int utcOffsetSeconds, int mask) {
        this(temperature, feelsLike, tempMin, tempMax, weatherCode, iconCode, locationName, null, pressure, humidity, dewPoint, windSpeed, windDeg, windGust, rain, snow, cloudCover, uvIndex, visibility, sunrise, sunset, dailySunrise, dailySunset, hourlyForecast, (mask & 0x1000000) != 0 ? Collections.emptyList() : minutelyForecast, dailyForecast, Collections.emptyList(), false, System.currentTimeMillis(), utcOffsetSeconds, null, Collections.emptyList());
    }

    // Copy with replaced fields; a set bit in mask keeps the source's value instead
    public static WeatherData copy(WeatherData source, @Nullable String newLocationName, @Nullable String newLocationSubtext, @Nullable List newAlerts, boolean newAlertsLoading, long newTimestamp, @Nullable AirQuality newAirQuality, @Nullable List newHourlyAq, int mask) {

        // With bit 0x40 clear, newLocationName is taken as is, even when null. It must therefore
        // be non-null to meet the @NonNull field that hashCode dereferences.
        @NonNull String locationName;
        if (0 != (mask & 0x40)) {
            locationName = source.locationName;
        } else {
            locationName = newLocationName;
        }

        @Nullable String locationSubtext;
        if ((mask & 0x80) != 0) {
            locationSubtext = source.locationSubtext;
        } else {
            locationSubtext = newLocationSubtext;
        }
        List alerts;
        if ((mask & 0x4000000) != 0) {
            alerts = source.alerts;
        } else {
            alerts = newAlerts;
        }

        boolean alertsLoading;
        if ((mask & 0x8000000) != 0) {
            alertsLoading = source.alertsLoading;
        } else {
            alertsLoading = newAlertsLoading;
        }

        long timestamp;
        // With bit 0x10000000 clear and a different time passed, the copy is unequal to the source
        // even if no other field changed.
        if ((mask & 0x10000000) != 0) {
            timestamp = source.timestamp;
        } else {
            timestamp = newTimestamp;
        }
        AirQuality airQuality;
        if ((mask & 0x40000000) != 0) {
            airQuality = source.airQuality;
        } else {
            airQuality = newAirQuality;
        }

        List hourlyAirQuality;
        // 0x80000000 is the int sign bit, so any negative mask keeps the source's
        // hourlyAirQuality.
        if ((mask & 0x80000000) != 0) {
            hourlyAirQuality = source.hourlyAirQuality;
        } else {
            hourlyAirQuality = newHourlyAq;
        }

        // Every value outside the masked group, including all forecast lists, comes straight from
        // source. For example, mask 0x40 | 0x80 | 0x10000000 keeps both location labels and the
        // timestamp, and takes alerts, alertsLoading, airQuality and hourly air quality from the
        // arguments.
        return new WeatherData(
                source.temperature,
                source.feelsLike,
                source.tempMin,
                source.tempMax,
                source.weatherCode,
                source.iconCode,
                locationName,
                locationSubtext,
                source.pressure,
                source.humidity,
                source.dewPoint,
                source.windSpeed,
                source.windDeg,
                source.windGust,
                source.rain,
                source.snow,
                source.cloudCover,
                source.uvIndex,
                source.visibility,
                source.sunrise,
                source.sunset,
                source.dailySunrise,
                source.dailySunset,
                source.hourlyForecast,
                source.minutelyForecast,
                source.dailyForecast,
                alerts,
                alertsLoading,
                timestamp,
                source.utcOffsetSeconds,
                airQuality,
                hourlyAirQuality
        );
    }

    /**
     * Prints every field in declaration order as name=value. Nested objects and lists print
     * through their own toString, and null fields print as null.
     */
    @NonNull public String toString() {
        String temperatureStr = String.valueOf(this.temperature);
        String feelsLikeStr = String.valueOf(this.feelsLike);
        String tempMinStr = String.valueOf(this.tempMin);
        String tempMaxStr = String.valueOf(this.tempMax);
        // Only pressure is wrapped, so a reading of 1013.0 prints as
        // pressure=Pressure(hPa=1013.0).
        String pressureStr = "Pressure(hPa=" + this.pressure + ")";
        String dewPointStr = String.valueOf(this.dewPoint);
        String windSpeedStr = String.valueOf(this.windSpeed);

        StringBuilder builder = new StringBuilder("WeatherData(temperature=");
        builder.append(temperatureStr);

        builder.append(", feelsLike=");
        builder.append(feelsLikeStr);

        builder.append(", tempMin=");
        builder.append(tempMinStr);

        builder.append(", tempMax=");
        builder.append(tempMaxStr);

        builder.append(", weatherCode=");
        builder.append(this.weatherCode);

        builder.append(", iconCode=");
        builder.append(this.iconCode);

        builder.append(", locationName=");
        builder.append(this.locationName);

        builder.append(", locationSubtext=");
        builder.append(this.locationSubtext);

        builder.append(", pressure=");
        builder.append(pressureStr);

        builder.append(", humidity=");
        builder.append(this.humidity);

        builder.append(", dewPoint=");
        builder.append(dewPointStr);

        builder.append(", windSpeed=");
        builder.append(windSpeedStr);

        builder.append(", windDeg=");
        builder.append(this.windDeg);

        builder.append(", windGust=");
        builder.append(this.windGust);

        builder.append(", rain=");
        builder.append(this.rain);

        builder.append(", snow=");
        builder.append(this.snow);

        builder.append(", cloudCover=");
        builder.append(this.cloudCover);

        builder.append(", uvIndex=");
        builder.append(this.uvIndex);

        builder.append(", visibility=");
        builder.append(this.visibility);

        builder.append(", sunrise=");
        builder.append(this.sunrise);

        builder.append(", sunset=");
        builder.append(this.sunset);

        builder.append(", dailySunrise=");
        builder.append(this.dailySunrise);

        builder.append(", dailySunset=");
        builder.append(this.dailySunset);

        builder.append(", hourlyForecast=");
        builder.append(this.hourlyForecast);

        builder.append(", minutelyForecast=");
        builder.append(this.minutelyForecast);

        builder.append(", dailyForecast=");
        builder.append(this.dailyForecast);

        builder.append(", alerts=");
        builder.append(this.alerts);

        builder.append(", alertsLoading=");
        builder.append(this.alertsLoading);

        builder.append(", timestamp=");
        builder.append(this.timestamp);

        builder.append(", utcOffsetSeconds=");
        builder.append(this.utcOffsetSeconds);

        builder.append(", airQuality=");
        builder.append(this.airQuality);

        builder.append(", hourlyAirQuality=");
        builder.append(this.hourlyAirQuality);

        builder.append(")");
        return builder.toString();
    }

    /**
     * Folds the fields in declaration order: each step adds a field's hash to the running total
     * and multiplies by 31, with int overflow wrapping silently. Nullable fields add 0 when null,
     * and the final hourlyAirQuality hash is added without a further multiply.
     */
    @Override
    public int hashCode() {
            int result = Double.hashCode(this.temperature) * 31;
            result = (result + Double.hashCode(this.feelsLike)) * 31;
            result = (result + Double.hashCode(this.tempMin)) * 31;
            result = (result + Double.hashCode(this.tempMax)) * 31;
            result = (result + this.weatherCode) * 31;
            result = (result + this.iconCode.hashCode()) * 31;
            result = (result + this.locationName.hashCode()) * 31;
            int part = this.locationSubtext == null ? 0 : this.locationSubtext.hashCode();

            result = (result + part) * 31;
            result = (result + Double.hashCode(this.pressure)) * 31;
            result = (result + this.humidity) * 31;
            result = (result + Double.hashCode(this.dewPoint)) * 31;
            result = (result + Double.hashCode(this.windSpeed)) * 31;
            result = (result + this.windDeg) * 31;
            // For windGust, rain and snow, only the value field is hashed, not the whole object.
            part = this.windGust == null ? 0 : Double.hashCode(this.windGust.value);

            result = (result + part) * 31;
            part = this.rain == null ? 0 : Double.hashCode(this.rain.value);

            result = (result + part) * 31;
            part = this.snow == null ? 0 : Double.hashCode(this.snow.value);

            // cloudCover is folded into the same expression as snow, so the field order still
            // matches equals.
            result = ((result + part) * 31 + this.cloudCover) * 31;
            result = (result + Double.hashCode(this.uvIndex)) * 31;
            result = (result + this.visibility) * 31;
            result = (result + Long.hashCode(this.sunrise)) * 31;
            result = (result + Long.hashCode(this.sunset)) * 31;
            result = (result + this.dailySunrise.hashCode()) * 31;
            result = (result + this.dailySunset.hashCode()) * 31;
            result = (result + this.hourlyForecast.hashCode()) * 31;
            result = (result + this.minutelyForecast.hashCode()) * 31;
            result = (result + this.dailyForecast.hashCode()) * 31;
            result = (result + this.alerts.hashCode()) * 31;
            result = (result + Boolean.hashCode(this.alertsLoading)) * 31;
            result = (result + Long.hashCode(this.timestamp)) * 31;
            result = (result + this.utcOffsetSeconds) * 31;
            part = this.airQuality == null ? 0 : this.airQuality.hashCode();

            return (result + part) * 31 + this.hourlyAirQuality.hashCode();
    }

    /**
     * Compares field by field in declaration order and returns false at the first difference. The
     * last check, hourlyAirQuality, decides the result when all earlier fields match.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WeatherData)) {
            return false;
        } else {
            WeatherData that = (WeatherData)other;
            // Doubles use Double.compare, which treats NaN as equal to itself and 0.0 as unequal
            // to -0.0.
            if (Double.compare(this.temperature, that.temperature) != 0) {
                return false;
            } else if (Double.compare(this.feelsLike, that.feelsLike) != 0) {
                return false;
            } else if (Double.compare(this.tempMin, that.tempMin) != 0) {
                return false;
            } else if (Double.compare(this.tempMax, that.tempMax) != 0) {
                return false;
            } else if (this.weatherCode != that.weatherCode) {
                return false;
            } else if (!Objects.equals(this.iconCode, that.iconCode)) {
                return false;
            } else if (!Objects.equals(this.locationName, that.locationName)) {
                return false;
            } else if (!Objects.equals(this.locationSubtext, that.locationSubtext)) {
                return false;
            } else if (Double.compare(this.pressure, that.pressure) != 0) {
                return false;
            } else if (this.humidity != that.humidity) {
                return false;
            } else if (Double.compare(this.dewPoint, that.dewPoint) != 0) {
                return false;
            } else if (Double.compare(this.windSpeed, that.windSpeed) != 0) {
                return false;
            } else if (this.windDeg != that.windDeg) {
                return false;
            } else if (!Objects.equals(this.windGust, that.windGust)) {
                return false;
            } else if (!Objects.equals(this.rain, that.rain)) {
                return false;
            } else if (!Objects.equals(this.snow, that.snow)) {
                return false;
            } else if (this.cloudCover != that.cloudCover) {
                return false;
            } else if (Double.compare(this.uvIndex, that.uvIndex) != 0) {
                return false;
            } else if (this.visibility != that.visibility) {
                return false;
            } else if (this.sunrise != that.sunrise) {
                return false;
            } else if (this.sunset != that.sunset) {
                // The lists go through List.equals, so they match when they hold equal elements in
                // the same order, whatever their concrete type; Collections.emptyList() equals an
                // empty ArrayList.
                return false;
            } else if (!Objects.equals(this.dailySunrise, that.dailySunrise)) {
                return false;
            } else if (!Objects.equals(this.dailySunset, that.dailySunset)) {
                return false;
            } else if (!Objects.equals(this.hourlyForecast, that.hourlyForecast)) {
                return false;
            } else if (!Objects.equals(this.minutelyForecast, that.minutelyForecast)) {
                return false;
            } else if (!Objects.equals(this.dailyForecast, that.dailyForecast)) {
                return false;
            } else if (!Objects.equals(this.alerts, that.alerts)) {
                return false;
            } else if (this.alertsLoading != that.alertsLoading) {
                return false;
            } else if (this.timestamp != that.timestamp) {
                return false;
            } else if (this.utcOffsetSeconds != that.utcOffsetSeconds) {
                return false;
            } else if (!Objects.equals(this.airQuality, that.airQuality)) {
                return false;
            } else {
                return Objects.equals(this.hourlyAirQuality, that.hourlyAirQuality);
            }
        }
    }
}
