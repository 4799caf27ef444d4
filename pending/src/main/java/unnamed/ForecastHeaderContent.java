package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Three-argument callback that reads the captured state holders and builds every handler passed to
 * WeatherContentKt.WidgetContent. Handlers are reused between calls when their keys are unchanged.
 */
public final class ForecastHeaderContent implements ce0 {
    public final OverrideLocationRepository viewModel;
    public final SuccessState uiState;
    public final EventHandler onEvent;
    public final Context context;
    public final r61 locationName;
    public final List locations;
    public final int selectedIndex;
    public final i32 isLoading;
    public final r61 pageIndex;
    public final r61 timeZone;
    public final i32 latitude;
    public final i32 longitude;

    public ForecastHeaderContent(OverrideLocationRepository viewModel, SuccessState uiState, EventHandler onEvent, Context context, r61 locationName, List locations, int selectedIndex, i32 isLoading, r61 pageIndex, r61 timeZone, i32 latitude, i32 longitude) {
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.onEvent = onEvent;
        this.context = context;
        this.locationName = locationName;
        this.locations = locations;
        this.selectedIndex = selectedIndex;
        this.isLoading = isLoading;
        this.pageIndex = pageIndex;
        this.timeZone = timeZone;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        androidx.compose.foundation.layout.a scope = (androidx.compose.foundation.layout.a) p1;
        jr composer = (jr) p2;
        int num = ((Number) p3).intValue();
        // The low bit and the 0x11 mask of the flags argument decide whether anything is built.
        // When composer.U reports false, only composer.X() runs.
        if (composer.U(num & 1, (num & 0x11) != 16)) {
            i32 vState = ps0.l(viewModel.networkAvailable, composer);
            i32 oState = ps0.l(viewModel.locationWarning, composer);
            WeatherData data = uiState.data;
            boolean bValue = (Boolean) isLoading.getValue();
            String label = onEvent.label;
            List list = Languages.entries;
            // pageIndex is used as an index into Languages.entries. A value outside 0..size-1
            // makes list.get throw IndexOutOfBoundsException.
            int intValue = ((Number) pageIndex.getValue()).intValue();
            String text = ((Language) list.get(intValue)).code;
            int intValue2 = ((Number) pageIndex.getValue()).intValue();
            Language lang = (Language) list.get(intValue2);
            boolean localizerChanged = composer.g(lang);
            Object localizer$delegate = composer.R();
            // Every handler below follows this pattern. A new instance is created and stored only
            // when a key check reports a change or the stored slot equals yq.a. Otherwise the
            // stored object is reused, so WidgetContent receives the same instance across calls.
            if (localizerChanged || localizer$delegate == yq.a) {
                localizer$delegate = new UnaryMethodReference(1, lang, Language.class, "localizeDigits", "localizeDigits(Ljava/lang/String;)Ljava/lang/String;", 0, 3);
                composer.p0(localizer$delegate);
            }
            nd0 localizer = (nd0) (cs0) localizer$delegate;
            // Built fresh on each call. The 24-hour pattern follows the device setting. Locale.US
            // fixes the AM/PM marker and digits to the US form, for example "3:05 PM".
            SimpleDateFormat timeFormat = new SimpleDateFormat(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a", Locale.US);
            boolean viewModelChanged = composer.i(viewModel);
            Object onRetryClick$delegate = composer.R();
            if (viewModelChanged || onRetryClick$delegate == yq.a) {
                onRetryClick$delegate = new EventAction(viewModel, 2);
                composer.p0(onRetryClick$delegate);
            }
            ld0 onRetryClick = (ld0) onRetryClick$delegate;
            boolean viewModelChanged2 = composer.i(viewModel);
            Object onShowDashboards$delegate = composer.R();
            if (viewModelChanged2 || onShowDashboards$delegate == yq.a) {
                onShowDashboards$delegate = new EventAction(viewModel, 3);
                composer.p0(onShowDashboards$delegate);
            }
            ld0 onShowDashboards = (ld0) onShowDashboards$delegate;
            boolean viewModelChanged3 = composer.i(viewModel);
            Object onSettingsClick$delegate = composer.R();
            if (viewModelChanged3 || onSettingsClick$delegate == yq.a) {
                onSettingsClick$delegate = new EventAction(viewModel, 4);
                composer.p0(onSettingsClick$delegate);
            }
            ld0 onSettingsClick = (ld0) onSettingsClick$delegate;
            boolean viewModelChanged4 = composer.i(viewModel);
            Object onOnboardingClick$delegate = composer.R();
            if (viewModelChanged4 || onOnboardingClick$delegate == yq.a) {
                onOnboardingClick$delegate = new EventAction(viewModel, 5);
                composer.p0(onOnboardingClick$delegate);
            }
            ld0 onOnboardingClick = (ld0) onOnboardingClick$delegate;
            boolean viewModelChanged5 = composer.i(viewModel);
            Object onLocationClick$delegate = composer.R();
            if (viewModelChanged5 || onLocationClick$delegate == yq.a) {
                onLocationClick$delegate = new NoArgMethodReference(0, viewModel, OverrideLocationRepository.class, "onLocationClicked", "onLocationClicked()V", 0, 4);
                composer.p0(onLocationClick$delegate);
            }
            ld0 onLocationClick = (ld0) (cs0) onLocationClick$delegate;
            boolean viewModelChanged6 = composer.i(viewModel);
            Object onManageClick$delegate = composer.R();
            if (viewModelChanged6 || onManageClick$delegate == yq.a) {
                onManageClick$delegate = new NoArgMethodReference(0, viewModel, OverrideLocationRepository.class, "onManageLocationsClicked", "onManageLocationsClicked()V", 0, 5);
                composer.p0(onManageClick$delegate);
            }
            ld0 onManageClick = (ld0) (cs0) onManageClick$delegate;
            // No key is checked, so only the first call builds this action bound to timeZone.
            // Later calls reuse it.
            Object onTimeZoneSelected$delegate = composer.R();
            if (onTimeZoneSelected$delegate == yq.a) {
                onTimeZoneSelected$delegate = new TimeZoneAction(timeZone, 15);
                composer.p0(onTimeZoneSelected$delegate);
            }
            ld0 onTimeZoneSelected = (ld0) onTimeZoneSelected$delegate;
            Object locationWarning = oState.getValue();
            Object isNetworkAvailable = vState.getValue();
            // A non-null locationName value counts as an active override.
            boolean hasOverride = ((String) locationName.getValue()) != null;
            boolean viewModelChanged7 = composer.i(viewModel);
            Object onLaunchMap$delegate = composer.R();
            if (viewModelChanged7 || onLaunchMap$delegate == yq.a) {
                onLaunchMap$delegate = new EventAction(viewModel, 6);
                composer.p0(onLaunchMap$delegate);
            }
            ld0 onLaunchMap = (ld0) onLaunchMap$delegate;
            // Uses | rather than ||, so both checks run on every call. The action is rebuilt if
            // either locationName or viewModel changed.
            boolean hasChangeActions = composer.g(locationName) | composer.i(viewModel);
            Object onChangeLocation$delegate = composer.R();
            if (hasChangeActions || onChangeLocation$delegate == yq.a) {
                onChangeLocation$delegate = new SelectionAction(viewModel, 8, locationName);
                composer.p0(onChangeLocation$delegate);
            }
            ld0 onChangeLocation = (ld0) onChangeLocation$delegate;
            int selectedIndex = this.selectedIndex;
            // Keyed on locations, selectedIndex and viewModel. A new list, a moved index or a new
            // viewModel all rebuild the action.
            boolean pageActionChanged = composer.i(this.locations) | composer.e(selectedIndex) | composer.i(viewModel);
            Object onPageChanged$delegate = composer.R();
            if (pageActionChanged || onPageChanged$delegate == yq.a) {
                onPageChanged$delegate = new PageChangeAction(selectedIndex, 0, this.locations, viewModel);
                composer.p0(onPageChanged$delegate);
            }
            ld0 onPageChanged = (ld0) onPageChanged$delegate;
            boolean pageActionChanged2 = composer.e(selectedIndex) | composer.i(viewModel) | composer.i(this.locations);
            Object onPageChanged2$delegate = composer.R();
            if (pageActionChanged2 || onPageChanged2$delegate == yq.a) {
                onPageChanged2$delegate = new PageChangeAction(selectedIndex, viewModel, this.locations);
                composer.p0(onPageChanged2$delegate);
            }
            ld0 onPageChanged2 = (ld0) onPageChanged2$delegate;
            // Next is enabled only when selectedIndex is below the last position. With 3
            // locations, indices 0 and 1 qualify and 2 does not; an empty list gives size-1 = -1,
            // so it is false. Previous is enabled for any index above 0. Coordinates count as
            // present when latitude alone is non-null, so longitude may still be null.
            WeatherContentKt.WidgetContent(data, bValue, label, text, localizer, timeFormat, onRetryClick, onShowDashboards, onSettingsClick, onOnboardingClick, onLocationClick, onManageClick, onTimeZoneSelected, (LocationWarning) locationWarning,
                    ((Boolean) isNetworkAvailable).booleanValue(), hasOverride, onLaunchMap, onChangeLocation, onPageChanged, onPageChanged2,
                    selectedIndex >= 0 && selectedIndex < this.locations.size() - 1, selectedIndex > 0,
                    ((Double) latitude.getValue()) != null,
                    ((Double) latitude.getValue()), (Double) longitude.getValue(), composer, 0);
            return se2.a;
        }
        // Reached when the flags check fails. No handlers are created or stored.
        composer.X();
        return se2.a;
    }
}
