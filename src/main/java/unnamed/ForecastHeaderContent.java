/*
 * Builds its content by calling WeatherContentKt.WidgetContent each time Compose invokes it with a
 * Composer and flags. It collects two flows from viewModel and reads the metric, language,
 * time-zone and coordinate states. It builds a time formatter from the device's 12- or 24-hour
 * setting. Each click action is kept in the composer's remembered slots and rebuilt only when its
 * keys change. Values, actions and flags for whether next and previous pages exist all go to
 * WidgetContent. When the composer reports no work, it only skips to the group end.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ForecastHeaderContent implements Function3<BoxScope, Composer, Integer, Unit> {
    /**
     * Receives every click action built below, and its instance identity is the key that most
     * remembered actions are checked against.
     */
    public final OverrideLocationRepository viewModel;
    public final SuccessState uiState;
    public final EventHandler onEvent;
    public final Context context;
    /**
     * Kept as the state object itself, which is passed to the clear action and also used as one of
     * that action's keys.
     */
    public final MutableState overrideName;
    /**
     * Only its identity and size are read here, and it is handed to both page actions.
     */
    public final List locations;
    /**
     * Drives the next and previous flags. Example: with three locations, index 0 gives next true
     * and previous false.
     */
    public final int selectedIndex;
    public final State useMetric;
    public final MutableState languageIndex;
    /**
     * Read on every call to choose the formatter's zone, and captured by TimeZoneAction.
     */
    public final MutableState useLocationZone;
    /**
     * A non-null latitude is passed as its own flag, and both coordinates are cast to Double, so a
     * null passes through as null.
     */
    public final State latitude;
    public final State longitude;

    /**
     * Only stores references, so every invoke reads the states' current values.
     */
    public ForecastHeaderContent(OverrideLocationRepository viewModel, SuccessState uiState, EventHandler onEvent, Context context, MutableState overrideName, List locations, int selectedIndex, State useMetric, MutableState languageIndex, MutableState useLocationZone, State latitude, State longitude) {
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.onEvent = onEvent;
        this.context = context;
        this.overrideName = overrideName;
        this.locations = locations;
        this.selectedIndex = selectedIndex;
        this.useMetric = useMetric;
        this.languageIndex = languageIndex;
        this.useLocationZone = useLocationZone;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Unit invoke(BoxScope scope, Composer composer, Integer flags) {
        // The low bit and the 0x11 mask of the flags argument decide whether anything is built.
        // When composer.shouldExecute reports false, only composer.skipToGroupEnd() runs.
        if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
            // Both flows are collected during composition with the default context, and their
            // current values are read just before WidgetContent is called.
            State networkState = SnapshotStateKt.collectAsState(viewModel.getNetworkAvailable(), null, composer, 0, 1);
            State warningState = SnapshotStateKt.collectAsState(viewModel.getLocationWarning(), null, composer, 0, 1);
            WeatherData data = uiState.data;
            // Unboxing throws NullPointerException if useMetric holds null.
            boolean metric = (Boolean) useMetric.getValue();
            String label = onEvent.label;
            // languageIndex is used as an index into Languages.entries. A value outside 0..size-1
            // makes get throw IndexOutOfBoundsException.
            Language lang = Languages.entries.get((Integer) languageIndex.getValue());
            String languageCode = lang.code;
            // The language object is the key for the digit localizer, so switching language
            // replaces that function.
            boolean localizerChanged = composer.changed(lang);
            Object localizer$delegate = composer.rememberedValue();
            // Every handler below follows this pattern. A new instance is created and stored only
            // when a key check reports a change or the stored slot equals Composer.Companion.getEmpty(). Otherwise the
            // stored object is reused, so WidgetContent receives the same instance across calls.
            if (localizerChanged || localizer$delegate == Composer.Companion.getEmpty()) {
                localizer$delegate = (Function1<String, String>) lang::localizeDigits;
                composer.updateRememberedValue(localizer$delegate);
            }
            Function1 localizer = (Function1) localizer$delegate;
            // A new formatter is built on every call and is not remembered. Example: 14:05 prints
            // as 14:05 when the device uses 24-hour time, otherwise as 2:05 PM. Locale.US fixes
            // the AM/PM text whatever the device locale.
            SimpleDateFormat timeFormat = new SimpleDateFormat(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a", Locale.US);
            // While the time zone action is set, times read in the shown place's zone.
            if ((Boolean) useLocationZone.getValue()) {
                // Without this step the formatter keeps the device's default zone.
                timeFormat.setTimeZone(WeatherContentKt.createTimeZone(data.utcOffsetSeconds));
            }
            // rememberedValue reads slots in call order, so these remember blocks must run in the
            // same order and number on every call. Skipping or reordering one would hand a block
            // another block's stored object.
            boolean viewModelChanged = composer.changedInstance(viewModel);
            Object onToggleUnits$delegate = composer.rememberedValue();
            if (viewModelChanged || onToggleUnits$delegate == Composer.Companion.getEmpty()) {
                // The int code selects which operation the shared SettingsToggleAction runs, and
                // this method uses codes 2 to 6 for five callbacks.
                onToggleUnits$delegate = new SettingsToggleAction(viewModel, 2);
                composer.updateRememberedValue(onToggleUnits$delegate);
            }
            Function0 onToggleUnits = (Function0) onToggleUnits$delegate;
            boolean viewModelChanged2 = composer.changedInstance(viewModel);
            Object onCycleFont$delegate = composer.rememberedValue();
            if (viewModelChanged2 || onCycleFont$delegate == Composer.Companion.getEmpty()) {
                onCycleFont$delegate = new SettingsToggleAction(viewModel, 3);
                composer.updateRememberedValue(onCycleFont$delegate);
            }
            Function0 onCycleFont = (Function0) onCycleFont$delegate;
            boolean viewModelChanged3 = composer.changedInstance(viewModel);
            Object onCycleLanguage$delegate = composer.rememberedValue();
            if (viewModelChanged3 || onCycleLanguage$delegate == Composer.Companion.getEmpty()) {
                onCycleLanguage$delegate = new SettingsToggleAction(viewModel, 4);
                composer.updateRememberedValue(onCycleLanguage$delegate);
            }
            Function0 onCycleLanguage = (Function0) onCycleLanguage$delegate;
            boolean viewModelChanged4 = composer.changedInstance(viewModel);
            Object onRefresh$delegate = composer.rememberedValue();
            if (viewModelChanged4 || onRefresh$delegate == Composer.Companion.getEmpty()) {
                onRefresh$delegate = new SettingsToggleAction(viewModel, 5);
                composer.updateRememberedValue(onRefresh$delegate);
            }
            Function0 onRefresh = (Function0) onRefresh$delegate;
            boolean viewModelChanged5 = composer.changedInstance(viewModel);
            Object onLocationWarningClick$delegate = composer.rememberedValue();
            if (viewModelChanged5 || onLocationWarningClick$delegate == Composer.Companion.getEmpty()) {
                // Only a lambda over viewModel is stored, so onLocationClicked runs when
                // WidgetContent invokes it, not here.
                onLocationWarningClick$delegate = (Function0<Unit>) () -> { viewModel.onLocationClicked(); return Unit.INSTANCE; };
                composer.updateRememberedValue(onLocationWarningClick$delegate);
            }
            Function0 onLocationWarningClick = (Function0) onLocationWarningClick$delegate;
            boolean viewModelChanged6 = composer.changedInstance(viewModel);
            Object onManageLocations$delegate = composer.rememberedValue();
            if (viewModelChanged6 || onManageLocations$delegate == Composer.Companion.getEmpty()) {
                onManageLocations$delegate = (Function0<Unit>) () -> { viewModel.onManageLocationsClicked(); return Unit.INSTANCE; };
                composer.updateRememberedValue(onManageLocations$delegate);
            }
            Function0 onManageLocations = (Function0) onManageLocations$delegate;
            // No key is checked, so only the first call builds this action bound to
            // useLocationZone. Later calls reuse it.
            Object onToggleTimeZone$delegate = composer.rememberedValue();
            if (onToggleTimeZone$delegate == Composer.Companion.getEmpty()) {
                onToggleTimeZone$delegate = new TimeZoneAction(useLocationZone);
                composer.updateRememberedValue(onToggleTimeZone$delegate);
            }
            Function0 onToggleTimeZone = (Function0) onToggleTimeZone$delegate;
            // These are the current values of the two states collected at the top, and unboxing
            // the network value requires it to be non-null.
            LocationWarning locationWarning = (LocationWarning) warningState.getValue();
            boolean networkAvailable = (Boolean) networkState.getValue();
            // A non-null overrideName counts as an active override.
            boolean hasOverride = overrideName.getValue() != null;
            boolean viewModelChanged7 = composer.changedInstance(viewModel);
            Object onSearch$delegate = composer.rememberedValue();
            if (viewModelChanged7 || onSearch$delegate == Composer.Companion.getEmpty()) {
                onSearch$delegate = new SettingsToggleAction(viewModel, 6);
                composer.updateRememberedValue(onSearch$delegate);
            }
            Function0 onSearch = (Function0) onSearch$delegate;
            // Uses | rather than ||, so both checks run on every call. The action is rebuilt if
            // either overrideName or viewModel changed.
            boolean clearKeysChanged = composer.changed(overrideName) | composer.changedInstance(viewModel);
            Object onClearOverride$delegate = composer.rememberedValue();
            if (clearKeysChanged || onClearOverride$delegate == Composer.Companion.getEmpty()) {
                // Built with code 8 and the overrideName state object, not the state's current
                // value.
                onClearOverride$delegate = new SelectionAction(viewModel, 8, overrideName);
                composer.updateRememberedValue(onClearOverride$delegate);
            }
            Function0 onClearOverride = (Function0) onClearOverride$delegate;
            // Keyed on the list instance, the index and viewModel, so a new list instance rebuilds
            // the action even when its contents match.
            boolean nextKeysChanged = composer.changedInstance(this.locations) | composer.changed(selectedIndex) | composer.changedInstance(viewModel);
            Object onNext$delegate = composer.rememberedValue();
            if (nextKeysChanged || onNext$delegate == Composer.Companion.getEmpty()) {
                // Next and previous are told apart by constructor argument order: here (index,
                // list, viewModel), and below (index, viewModel, list).
                onNext$delegate = new PageChangeAction(selectedIndex, this.locations, viewModel);
                composer.updateRememberedValue(onNext$delegate);
            }
            Function0 onNext = (Function0) onNext$delegate;
            boolean previousKeysChanged = composer.changed(selectedIndex) | composer.changedInstance(viewModel) | composer.changedInstance(this.locations);
            Object onPrevious$delegate = composer.rememberedValue();
            if (previousKeysChanged || onPrevious$delegate == Composer.Companion.getEmpty()) {
                onPrevious$delegate = new PageChangeAction(selectedIndex, viewModel, this.locations);
                composer.updateRememberedValue(onPrevious$delegate);
            }
            Function0 onPrevious = (Function0) onPrevious$delegate;
            // Next is enabled only while the index is before the last entry. With three locations,
            // index 1 gives true and index 2 gives false, and an empty list makes size-1 equal -1,
            // so the flag is false. Previous only needs an index above 0.
            WeatherContentKt.WidgetContent(data, metric, label, languageCode, localizer, timeFormat, onToggleUnits, onCycleFont, onCycleLanguage, onRefresh, onLocationWarningClick, onManageLocations, onToggleTimeZone, locationWarning,
                    networkAvailable, hasOverride, onSearch, onClearOverride, onNext, onPrevious,
                    selectedIndex >= 0 && selectedIndex < this.locations.size() - 1, selectedIndex > 0,
                    latitude.getValue() != null,
                    (Double) latitude.getValue(), (Double) longitude.getValue(), composer, 0, 0, 0);
            return Unit.INSTANCE;
        }
        // Reached when the composer reports nothing to build, and the group's contents are
        // skipped.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
