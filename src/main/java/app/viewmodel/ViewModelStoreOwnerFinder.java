/*
 * Looks up the ViewModelStoreOwner attached to the view that hosts the current composition, inside
 * optional trace events.
 */
package app.viewmodel;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

public abstract class ViewModelStoreOwnerFinder {

    /**
     * Returns null when neither the view nor any of its ancestors has an owner set. The trace
     * start and end sit under the same check, so they stay paired.
     */
    public static final ViewModelStoreOwner findViewModelStoreOwner(Composer composer, int changedFlags) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(927641011, changedFlags, -1, "androidx.lifecycle.viewmodel.compose.findDefaultViewModelStoreOwner (LocalViewModelStoreOwner.android.kt:25)");
        }

        // LocalView yields the Android View hosting this composition, and the owner is read from
        // that view's tree.
        ViewModelStoreOwner owner = ViewTreeViewModelStoreOwner.get(composer.consume(AndroidCompositionLocals_androidKt.getLocalView()));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return owner;
    }

}
