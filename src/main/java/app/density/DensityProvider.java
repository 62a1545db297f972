package app.density;

import android.content.Context;

import androidx.window.layout.WindowMetrics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public interface DensityProvider {

    Companion Companion = DensityProvider.Companion.INSTANCE;

    WindowMetrics computeCurrentWindowMetrics(Context context);

    final class Companion {
        public final static Companion INSTANCE = new Companion();

        // Hook applied to the default provider; returns it unchanged by default.
        public static Function1 factory = value -> identity((DensityProvider) value);

        /**
         * Mask 1 makes this instance build its helper with DensityCompatHelper.Companion.getInstance().
         * The null helper argument is ignored.
         */
        public final static DensityProviderImpl defaultProvider = new DensityProviderImpl(null, 1, null);

        public static final DensityProvider identity(DensityProvider it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return it;
        }

        public final DensityProvider createDefault() {
            return (DensityProvider) factory.invoke(defaultProvider);
        }

    }
}
