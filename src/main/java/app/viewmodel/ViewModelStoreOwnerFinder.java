package app.viewmodel;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.r0_2;

import o0.d0_2;
import o0.r_2;

public abstract class ViewModelStoreOwnerFinder {

    public static final p0_2 findViewModelStoreOwner(r_2 $composer, int $changed) {
        if (d0_2.m()) {
            d0_2.q(927641011, $changed, -1, "androidx.lifecycle.viewmodel.compose.findDefaultViewModelStoreOwner (LocalViewModelStoreOwner.android.kt:25)");
        }

        // This resolves the owner from the View held in composition. Unlike getCurrent, this path
        // does not consult localOwner.
        p0_2 owner = r0_2.a((View) $composer.p(AndroidCompositionLocals_androidKt.f()));
        if (d0_2.m()) {
            d0_2.p();
        }

        return owner;
    }

}
