package app.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerLocal {
   public static final int $stable = 0;
   public static final ViewModelStoreOwnerLocal INSTANCE = new ViewModelStoreOwnerLocal();
   /**
    * The default owner is null, so unless one is provided, getCurrent always takes the fallback
    * branch.
    */
   public static final ProvidableCompositionLocal<ViewModelStoreOwner> localOwner = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), () -> defaultOwner());

   public static final ViewModelStoreOwner defaultOwner() {
      return null;
   }

   public final ViewModelStoreOwner getCurrent(Composer composer, int changedFlags) {
      // The traceEventStart call here and the traceEventEnd call at the end sit under the same check and must stay paired.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-584162872, changedFlags, -1, "androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.<get-current> (LocalViewModelStoreOwner.kt:35)");
      }

      ViewModelStoreOwner owner = composer.consume(localOwner);

      // Each branch passes its own key to startReplaceGroup. Both branches reach the single endReplaceGroup below, so don't
      // return early between them.
      if (owner != null) {
         composer.startReplaceGroup(1260196492);
      } else {
         composer.startReplaceGroup(1260197608);
         // No owner provided: fall back to the one attached to the current view.
         owner = ViewModelStoreOwnerFinder.findViewModelStoreOwner(composer, 0);
      }

      composer.endReplaceGroup();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return owner;
   }

   public final ProvidedValue<ViewModelStoreOwner> provide(ViewModelStoreOwner owner) {
      return localOwner.provides(owner);
   }
}
