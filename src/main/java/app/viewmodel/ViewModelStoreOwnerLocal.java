package app.viewmodel;

import androidx.lifecycle.p0_2;

import o0.d0_2;
import o0.m3_2;
import o0.n3_2;
import o0.o0_2;
import o0.r_2;

public final class ViewModelStoreOwnerLocal {
   public static final int $stable = 0;
   public static final ViewModelStoreOwnerLocal INSTANCE = new ViewModelStoreOwnerLocal();
   /**
    * The default owner is null, so unless one is provided, getCurrent always takes the fallback
    * branch.
    */
   public static final m3_2 localOwner = o0_2.h(null, () -> defaultOwner(), 1, null);

   public static final p0_2 defaultOwner() {
      return null;
   }

   public final p0_2 getCurrent(r_2 $composer, int $changed) {
      // The q call here and the p call at the end sit under the same check and must stay paired.
      if (d0_2.m()) {
         d0_2.q(-584162872, $changed, -1, "androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.<get-current> (LocalViewModelStoreOwner.kt:35)");
      }

      p0_2 owner = (p0_2)$composer.p(localOwner);

      // Each branch passes its own key to X. Both branches reach the single M call below, so don't
      // return early between them.
      if (owner != null) {
         $composer.X(1260196492);
      } else {
         $composer.X(1260197608);
         // No owner provided: fall back to the one attached to the current view.
         owner = ViewModelStoreOwnerFinder.findViewModelStoreOwner($composer, 0);
      }

      $composer.M();
      if (d0_2.m()) {
         d0_2.p();
      }

      return owner;
   }

   public final n3_2 provide(p0_2 owner) {
      return localOwner.d(owner);
   }
}
