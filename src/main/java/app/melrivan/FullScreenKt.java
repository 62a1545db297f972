package app.melrivan;

import app.navigation.AppNavigationBarKt;

import com.ixralin.commonclientdomain.components.navigation_bar.NavigationBarConfig;
import com.ixralin.commonclientdomain.components.screen.FullScreenConfig;

import e1.k_2;

import k0.a6_2;
import k0.h5_2;
import k0.z5_2;

import o0.d0_2;
import o0.n4_2;
import o0.r3_2;
import o0.r_2;

import oc.p_2;
import oc.q_2;

import w0.l_2;

public abstract class FullScreenKt {
   /**
    * Bit 0 of defaults marks modifier as omitted, in which case k_2.a_5 is used. content fills the
    * body slot, and the navigation bar and snackbar host fill the other slots.
    */
   public static final void FullScreen(k_2 modifier, FullScreenConfig fullScreen, p_2 onNavBarItemSelected, q_2 content, r_2 parentComposer, int changed, int defaults) {
      int dirty = changed;
      pc.t_2.e(fullScreen, "fullScreen");
      pc.t_2.e(onNavBarItemSelected, "onNavBarItemSelected");
      pc.t_2.e(content, "content");
      r_2 composer = parentComposer.s(1948600739);
      int modifierDefault = defaults & 1;
      k_2 actualModifier;
      if (modifierDefault != 0) {
         dirty = changed | 6;
         actualModifier = modifier;
      } else if ((changed & 6) == 0) {
         actualModifier = modifier;
         dirty = (composer.W(modifier) ? 4 : 2) | changed;
      } else {
         actualModifier = modifier;
      }

      // Masks take two bits per parameter: 0x30 is fullScreen, 0x180 the callback and 0xc00
      // content. The higher value in each pair means changed.
      if ((changed & 0x30) == 0) {
         dirty |= composer.l(fullScreen) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= composer.l(onNavBarItemSelected) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         dirty |= composer.l(content) ? 2048 : 1024;
      }

      // 0x493 collects the low bit of every parameter's pair plus bit 0. 1170 (0x492) means all
      // four are unchanged, so the body is skipped.
      if (composer.E((dirty & 0x493) != 1170, dirty & 1)) {
         actualModifier = modifierDefault != 0 ? k_2.a_5 : actualModifier;
         if (d0_2.m()) {
            d0_2.q(1948600739, dirty, -1, "com.ixralin.appscommonpresentation.screens.FullScreen (FullScreen.kt:17)");
         }

         // Read from a composition local. The value may be null, which is handled in the snackbar
         // slot.
         a6_2 snackbarHostState = (a6_2) composer.p(SnackbarHostLocalKt.getLocalSnackbarHostState());
         // The mask forwards the modifier bits (dirty & 0xe) and marks both slot lambdas static
         // (0xd80). It also shifts content's bits 10-11 by 18 to reach bits 28-29 of the callee,
         // where 0x70000000 keeps them.
         h5_2.l(actualModifier, null,
                 l_2.d(-607809794, true,
                 (p_2) (slotComposer, slotChanged) -> NavigationBarSlot(fullScreen, onNavBarItemSelected, (r_2) slotComposer, (Integer) slotChanged), composer, 54),
                 l_2.d(442059421, true, (p_2) (slotComposer, slotChanged) -> SnackbarHostSlot(snackbarHostState, (r_2) slotComposer, (Integer) slotChanged),
                 composer, 54), null, 0, 0L, 0L, null, content, composer, dirty & 0xe | 0xd80 | dirty << 18 & 0x70000000, 498);
         if (d0_2.m()) {
            d0_2.p();
         }
      } else {
         composer.C();
      }

      n4_2 scope = composer.z();
      if (scope != null) {
         k_2 finalModifier = actualModifier;
         scope.a((nextComposer, force) -> recomposeFullScreen(finalModifier, fullScreen, onNavBarItemSelected, content, changed, defaults, (r_2) nextComposer, (Integer) force));
      }

   }

   // Bottom bar slot: shows the navigation bar only when the screen config has one.
   public static final zb.g0_2 NavigationBarSlot(FullScreenConfig fullScreen, p_2 onNavBarItemSelected, r_2 composer, int changed) {
      if (composer.E((changed & 3) != 2, changed & 1)) {
         if (d0_2.m()) {
            d0_2.q(-607809794, changed, -1, "com.ixralin.appscommonpresentation.screens.FullScreen.<anonymous> (FullScreen.kt:30)");
         }

         NavigationBarConfig navigationBar = fullScreen.getNavigationBar();
         if (navigationBar == null) {
            if (d0_2.m()) {
               d0_2.p();
            }

            return zb.g0_2.a;
         }

         AppNavigationBarKt.AppNavigationBar(null, navigationBar, onNavBarItemSelected, composer, 0, 1);
         if (d0_2.m()) {
            d0_2.p();
         }
      } else {
         composer.C();
      }

      return zb.g0_2.a;
   }

   public static final zb.g0_2 SnackbarHostSlot(a6_2 snackbarHostState, r_2 composer, int changed) {
      if (composer.E((changed & 3) != 2, changed & 1)) {
         if (d0_2.m()) {
            d0_2.q(442059421, changed, -1, "com.ixralin.appscommonpresentation.screens.FullScreen.<anonymous> (FullScreen.kt:23)");
         }

         // Distinct group keys keep the present and absent host states from sharing slots.
         if (snackbarHostState != null) {
            composer.X(1022529620);
            z5_2.r(snackbarHostState, null, null, composer, 0, 6);
            composer.M();
         } else {
            composer.X(1022638213);
            composer.M();
         }

         if (d0_2.m()) {
            d0_2.p();
         }
      } else {
         composer.C();
      }

      return zb.g0_2.a;
   }

   public static final zb.g0_2 recomposeFullScreen(k_2 modifier, FullScreenConfig fullScreen, p_2 onNavBarItemSelected, q_2 content, int changed, int defaults, r_2 composer, int force) {
      FullScreen(modifier, fullScreen, onNavBarItemSelected, content, composer, r3_2.a(changed | 1), defaults);
      return zb.g0_2.a;
   }
}
