/*
 * Lays out a full screen through ComposeCalls.Scaffold: the caller's content fills the body, and a
 * bottom slot shows the config's navigation bar when it has one. A snackbar slot shows a
 * SnackbarHost for the host state read from the ClientScreenRootKt local. The slot lambdas are
 * remembered composable lambdas that capture the config, the selection callback and the host
 * state. FullScreen forwards its modifier and content flags into the Scaffold call and registers a
 * restart lambda that re-invokes it with the force bit set.
 */
package app.melrivan;

import app.navigation.AppNavigationBarKt;

import com.ixralin.commonclientdomain.components.navigation_bar.NavigationBarConfig;
import com.ixralin.commonclientdomain.components.screen.FullScreenConfig;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Abstract and made only of static members, so it is never instantiated directly.
 */
public abstract class FullScreenKt {
   /**
    * Bit 0 of defaults marks modifier as omitted, in which case Modifier.Companion is used. content fills the
    * body slot, and the navigation bar and snackbar host fill the other slots.
    */
   public static final void FullScreen(Modifier modifier, FullScreenConfig fullScreen, Function2 onNavBarItemSelected, Function3 content, Composer parentComposer, int changed, int defaults) {
      int dirty = changed;
      Intrinsics.checkNotNullParameter(fullScreen, "fullScreen");
      Intrinsics.checkNotNullParameter(onNavBarItemSelected, "onNavBarItemSelected");
      Intrinsics.checkNotNullParameter(content, "content");
      Composer composer = parentComposer.startRestartGroup(1948600739);
      int modifierDefault = defaults & 1;
      Modifier actualModifier;
      // An omitted modifier counts as static (6). Otherwise, unknown modifier bits are filled by
      // comparing with the previous value: 4 for changed, 2 for same.
      if (modifierDefault != 0) {
         dirty = changed | 6;
         actualModifier = modifier;
      } else if ((changed & 6) == 0) {
         actualModifier = modifier;
         dirty = (composer.changed(modifier) ? 4 : 2) | changed;
      } else {
         actualModifier = modifier;
      }

      // Each further parameter owns its own bits, filled by identity comparison when the caller
      // left them unknown. fullScreen uses 0x30 (32/16), onNavBarItemSelected uses 0x180 (256/128)
      // and content uses 0xc00 (2048/1024).
      if ((changed & 0x30) == 0) {
         dirty |= composer.changedInstance(fullScreen) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= composer.changedInstance(onNavBarItemSelected) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         dirty |= composer.changedInstance(content) ? 2048 : 1024;
      }

      // 0x493 keeps the force bit and each parameter's "same" bit. The body is skipped only when
      // the result is 1170 = 2+16+128+1024, meaning all four inputs are unchanged and nothing is
      // forced.
      if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
         actualModifier = modifierDefault != 0 ? Modifier.Companion : actualModifier;
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1948600739, dirty, -1, "com.ixralin.appscommonpresentation.screens.FullScreen (FullScreen.kt:17)");
         }

         // The host state may be null; SnackbarHostSlot checks for that before showing a host.
         SnackbarHostState snackbarHostState = composer.consume(ClientScreenRootKt.getLocalHostState());
         // dirty & 0xe forwards the modifier's bits, and 0xd80 marks the two slot lambdas as
         // static. dirty << 18 & 0x70000000 moves content's bits from 10-12 to 28-30, its place as
         // tenth argument. 498 marks the second and fifth to ninth arguments as defaulted.
         ComposeCalls.Scaffold(actualModifier, null,
                 ComposableLambdaKt.rememberComposableLambda(-607809794, true,
                 (Function2) (slotComposer, slotChanged) -> NavigationBarSlot(fullScreen, onNavBarItemSelected, (Composer) slotComposer, (Integer) slotChanged), composer, 54),
                 ComposableLambdaKt.rememberComposableLambda(442059421, true, (Function2) (slotComposer, slotChanged) -> SnackbarHostSlot(snackbarHostState, (Composer) slotComposer, (Integer) slotChanged),
                 composer, 54), null, 0, 0L, 0L, null, content, composer, dirty & 0xe | 0xd80 | dirty << 18 & 0x70000000, 498);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         Modifier finalModifier = actualModifier;
         scope.updateScope((nextComposer, force) -> recomposeFullScreen(finalModifier, fullScreen, onNavBarItemSelected, content, changed, defaults, nextComposer, force));
      }

   }

   // Bottom bar slot: shows the navigation bar only when the screen config has one.
   public static final Unit NavigationBarSlot(FullScreenConfig fullScreen, Function2 onNavBarItemSelected, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-607809794, changed, -1, "com.ixralin.appscommonpresentation.screens.FullScreen.<anonymous> (FullScreen.kt:30)");
         }

         NavigationBarConfig navigationBar = fullScreen.getNavigationBar();
         // Without a navigation bar, the slot closes its trace and returns without emitting
         // anything.
         if (navigationBar == null) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }

            return Unit.INSTANCE;
         }

         // Defaults mask 1 leaves the first (null) argument at its default.
         AppNavigationBarKt.AppNavigationBar(null, navigationBar, onNavBarItemSelected, composer, 0, 1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static final Unit SnackbarHostSlot(SnackbarHostState snackbarHostState, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(442059421, changed, -1, "com.ixralin.appscommonpresentation.screens.FullScreen.<anonymous> (FullScreen.kt:23)");
         }

         // The present and absent cases use distinct replace-group keys, so toggling between them
         // does not reuse the other case's slots.
         if (snackbarHostState != null) {
            composer.startReplaceGroup(1022529620);
            SnackbarHostKt.SnackbarHost(snackbarHostState, null, null, composer, 0, 6);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(1022638213);
            composer.endReplaceGroup();
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static final Unit recomposeFullScreen(Modifier modifier, FullScreenConfig fullScreen, Function2 onNavBarItemSelected, Function3 content, int changed, int defaults, Composer composer, int force) {
      // Re-enters FullScreen with the force bit set and the original defaults. The modifier passed
      // is the value already resolved in the last run.
      FullScreen(modifier, fullScreen, onNavBarItemSelected, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }
}
