/*
 * Supplies window metrics for a context by handing the work to the WindowMetricsCompatHelper
 * singleton together with a density helper fixed at construction. That helper comes either from
 * the caller or, through the masked constructor, from DensityCompatHelper's shared instance. The
 * insets type list is filled once, when the instance is built.
 */
package app.density;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import androidx.core.view.WindowInsetsCompat;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.util.DensityCompatHelper;
import androidx.window.layout.util.WindowMetricsCompatHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DensityProviderImpl implements DensityProvider {

    public final DensityCompatHelper densityHelper;
    public final ArrayList insetsTypes;

    public DensityProviderImpl(DensityCompatHelper densityCompatHelper) {
        Intrinsics.checkNotNullParameter(densityCompatHelper, "densityCompatHelper");

        this.densityHelper = densityCompatHelper;
        // The list is built once per instance from WindowInsetsCompat.Type in this fixed order, eight entries.
        this.insetsTypes = CollectionsKt.arrayListOf(new Integer[]{WindowInsetsCompat.Type.statusBars(), WindowInsetsCompat.Type.navigationBars(), WindowInsetsCompat.Type.captionBar(), WindowInsetsCompat.Type.ime(), WindowInsetsCompat.Type.systemGestures(), WindowInsetsCompat.Type.mandatorySystemGestures(), WindowInsetsCompat.Type.tappableElement(), WindowInsetsCompat.Type.displayCutout()});
    }

    // Default-argument constructor: bit 0 of the mask selects the default helper.
    public DensityProviderImpl(DensityCompatHelper helper, int mask, DefaultConstructorMarker marker) {
        // With mask 1 (or any odd mask) the helper argument is dropped in favour of
        // DensityCompatHelper.Companion.getInstance(). With mask 0 the argument is passed on as
        // is, and the main constructor rejects a null one with an exception.
        this((mask & 1) != 0 ? DensityCompatHelper.Companion.getInstance() : helper);
    }

    @Override
    public WindowMetrics computeCurrentWindowMetrics(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Nothing is cached here, so each call goes through to the helper with the stored density
        // helper.
        return WindowMetricsCompatHelper.Companion.getInstance().currentWindowMetrics(context, this.densityHelper);
    }
}
