/*
 * Each row's label comes from a string resource through the stored Context, and its value from the
 * captured WeatherData. Temperature and wind go through formatters that, depending on isMetric,
 * return the value and unit text as the first and second parts of an AddressLabel. The scope and
 * changed arguments are not read.
 */
package unnamed;

import android.content.Context;

import seltedex.njarasoa.maripanatokana.R;

import androidx.compose.runtime.Composer;

/**
 * Widget UI content: feels-like, humidity and wind rows.
 */

public final class WidgetContentLambda implements ComposeLambda {
    public final WeatherData data;
    public final boolean isMetric;
    public final Context context;

    public WidgetContentLambda(final WeatherData data, final boolean isMetric, final Context context){
        this.data = data;
        this.isMetric = isMetric;
        this.context = context;
    }

    public Object invoke(Object scope, Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        WeatherData data = this.data;
        boolean isMetric = this.isMetric;
        AddressLabel feelsLikeText = Measurements.formatTemperature(data.feelsLike, isMetric);
        String feelsLikeValue = (String) feelsLikeText.first;
        String feelsLikeUnit = (String) feelsLikeText.second;
        Context context = this.context;
        String feelsLikeLabel = context.getString(R.string.widget_feels_like);
        WidgetRows.dataRow(feelsLikeLabel, feelsLikeValue, ColumnContent.itemModifier(), feelsLikeUnit, currentComposer, 0, 0);
        String humidityLabel = context.getString(R.string.widget_humidity);
        // Humidity has no unit part: the percent sign is joined to the number, so 65 shows as 65%,
        // and null is passed as the unit.
        WidgetRows.dataRow(humidityLabel, data.humidity + "%", ColumnContent.itemModifier(), null, currentComposer, 0, 8);
        AddressLabel windText = WindSpeed.format(data.windSpeed, isMetric);
        String windValue = (String) windText.first;
        String windUnit = (String) windText.second;
        String windLabel = context.getString(R.string.widget_wind);
        WidgetRows.dataRow(windLabel, windValue, ColumnContent.itemModifier(), windUnit, currentComposer, 0, 0);
        return UnitValue.INSTANCE;
    }
}
