package app.density;

import ac.u_2;

import android.content.Context;

import app.density.compat.DensityCompatFactory;
import app.density.compat.DensityCompatHelper;

import java.util.ArrayList;

import pc.k_2;
import pc.t_2;

import s3.w0_2;

public final class DensityProviderImpl implements DensityProvider {

    public final DensityCompatHelper densityHelper;
    public final ArrayList supportedDensities;

    public DensityProviderImpl(DensityCompatHelper densityCompatHelper) {
        t_2.e(densityCompatHelper, "densityCompatHelper");

        this.densityHelper = densityCompatHelper;
        // The list is built once per instance from w0_2.n_2 in this fixed order, eight entries.
        this.supportedDensities = u_2.g(new Integer[]{w0_2.n_2.h(), w0_2.n_2.g(), w0_2.n_2.b(), w0_2.n_2.d(), w0_2.n_2.j(), w0_2.n_2.f(), w0_2.n_2.k(), w0_2.n_2.c()});
    }

    // Default-argument constructor: bit 0 of the mask selects the default helper.
    public DensityProviderImpl(DensityCompatHelper helper, int mask, k_2 marker) {
        // Bit 0 set means the passed helper is discarded. For example, (null, 1, null) uses the
        // created default, while (h, 0, null) keeps h. The marker is never read.
        this((mask & 1) != 0 ? DensityCompatHelper.Companion.create() : helper);
    }

    @Override
    public Density createDensity(Context context) {
        t_2.e(context, "context");
        // All providers share one factory instance and differ only in the helper they pass.
        return DensityCompatFactory.Companion.getInstance().createDensity(context, this.densityHelper);
    }
}
