/*
 * Renders an embedded screen as one Compose box node whose child depends on the config type.
 * CUSTOM shows a placeholder text, and WEB_VIEW shows a full-size web view, or a prompt text when
 * no web config is set. Both composables open a restart group and build a dirty mask from the
 * caller's changed bits. They skip their body when no input changed, and register a restart lambda
 * that calls the same function again with the force bit set. Two static composition locals are
 * declared with defaults of false and zero padding.
 */
package app.melrivan;

import app.screens.ScreenType;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;

import com.ixralin.commonclientdomain.components.screen.EmbeddedScreenConfig;
import com.ixralin.commonclientdomain.components.web_view.WebViewConfig;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.webview.AppWebViewKt;

import app.compose.TextKt;
import app.compose.Updater;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Abstract and made only of static members, so it is never instantiated directly.
 */
public abstract class EmbeddedScreenKt {
   /**
    * A static local: providing a new value invalidates everything composed under the provider
    * instead of tracking single readers. Without a provider it reads false.
    */
   public static final ProvidableCompositionLocal<Boolean> LocalEdgeToEdge = CompositionLocalKt.staticCompositionLocalOf(() -> defaultEdgeToEdge());
   /**
    * Without a provider this reads the zero padding built by defaultZeroPadding.
    */
   public static final ProvidableCompositionLocal<PaddingValues> LocalInnerPaddings = CompositionLocalKt.staticCompositionLocalOf(() -> defaultZeroPadding());

   /**
    * Bit 0 of defaults marks modifier as omitted, in which case Modifier.Companion is used. Throws when the
    * config type is neither CUSTOM nor WEB_VIEW.
    */
   public static final void EmbeddedScreen(Modifier modifier, EmbeddedScreenConfig embeddedScreen, Composer parentComposer, int changed, int defaults) {
      Intrinsics.checkNotNullParameter(embeddedScreen, "embeddedScreen");
      Composer composer = parentComposer.startRestartGroup(1521856816);
      int modifierDefault = defaults & 1;
      int dirty;
      // An omitted modifier counts as static (6), so it never marks the call dirty. If the caller
      // left the modifier bits unknown, the composer compares the value and records 4 (changed) or
      // 2 (same).
      if (modifierDefault != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (composer.changed(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // Bits 4-5 hold the config's state. changedInstance compares by identity and records 32 for
      // a different instance or 16 for the same one.
      if ((changed & 48) == 0) {
         dirty |= composer.changedInstance(embeddedScreen) ? 32 : 16;
      }

      // 19 keeps the force bit and the low "same" bit of both parameters. The body is skipped only
      // when the result is 18, for example modifier same (2) plus config same (16) and no force,
      // and skipToGroupEnd then keeps the previous output.
      if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
         if (modifierDefault != 0) {
            modifier = Modifier.Companion;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1521856816, dirty, -1, "com.ixralin.appscommonpresentation.screens.EmbeddedScreen (EmbeddedScreen.kt:27)");
         }

         // Emit a box node and populate it with its measure policy, locals, key hash and modifier.
         MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
         int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap currentLocals = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 constructor = node.getConstructor();
         // invalidApplier fails when there is no applier to attach UI nodes to.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // On first composition the box node is created; on recomposition the existing node is
         // reused, and the setters below update its properties.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         Composer updater = Updater.constructor(composer);
         Updater.set(updater, measurePolicy, node.getSetMeasurePolicy());
         Updater.set(updater, currentLocals, node.getSetResolvedCompositionLocals());
         Updater.set(updater, compoundKeyHash, node.getSetCompositeKeyHash());
         Updater.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
         Updater.set(updater, materialized, node.getSetModifier());
         // Each branch sits in its own replace group with a distinct key, so changing the type
         // replaces the old child instead of reusing its slots.
         ScreenType type = embeddedScreen.getType();
         switch (type) {
            case CUSTOM:
               composer.startReplaceGroup(316243218);
               // Passing 6 marks the literal as static. InfoText then skips the string comparison,
               // and unless forced it skips its body on recomposition.
               InfoText("Custom Ui Coming Soon... \ud83d\udd1c", composer, 6);
               composer.endReplaceGroup();
               break;
            case WEB_VIEW:
               composer.startReplaceGroup(1213691751);
               WebViewConfig webConfig = embeddedScreen.getWebConfig();
               // A WEB_VIEW config without a web config shows a prompt instead of the web view.
               if (webConfig == null) {
                  composer.startReplaceGroup(316249478);
                  InfoText("Please provide a web config", composer, 6);
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(316253809);
                  // The full fraction (1) makes the web view fill the box. 6 marks the modifier as static, and 12 leaves the last two arguments at
                  // their defaults.
                  AppWebViewKt.AppWebView(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), webConfig, null, null, composer, 6, 12);
                  composer.endReplaceGroup();
               }

               composer.endReplaceGroup();
               break;
            default:
               composer.startReplaceGroup(316241743);
               composer.endReplaceGroup();
               throw new NoWhenBranchMatchedException();
         }

         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      // The restart lambda holds the resolved modifier, so a defaulted modifier keeps Modifier.Companion on
      // recomposition.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         Modifier finalModifier = modifier;
         scope.updateScope((nextComposer, force) -> recomposeEmbeddedScreen(finalModifier, embeddedScreen, changed, defaults, nextComposer, force));
      }

   }

   public static final Unit recomposeEmbeddedScreen(Modifier modifier, EmbeddedScreenConfig embeddedScreen, int changed, int defaults, Composer composer, int force) {
      // changed | 1 sets the force bit, so the restarted call runs its body even when no parameter
      // changed. The caller's original defaults are reused unchanged.
      EmbeddedScreen(modifier, embeddedScreen, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }

   public static final void InfoText(String text, Composer parentComposer, int changed) {
      Intrinsics.checkNotNullParameter(text, "text");
      Composer composer = parentComposer.startRestartGroup(27803511);
      int dirty;
      // Bits 1-2 carry the text's state. When unknown, the composer compares the string with its
      // previous value and records 4 or 2.
      if ((changed & 6) == 0) {
         dirty = changed | (composer.changed(text) ? 4 : 2);
      } else {
         dirty = changed;
      }

      // Skips when the text is the same (2) and bit 0 is clear. For example, the static 6 passed
      // by EmbeddedScreen gives 6 & 3 = 2.
      if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(27803511, dirty, -1, "com.ixralin.appscommonpresentation.screens.InfoText (EmbeddedScreen.kt:55)");
         }

         // dirty & 14 forwards the text's bits, and 24576 marks the 24 sp argument as static.
         // 262126 flags every argument except the text and the size as defaulted.
         TextKt.Text(text, null, 0L, null, TextUnitKt.getSp(24), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, dirty & 14 | 24576, 0, 262126);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((nextComposer, force) -> recomposeInfoText(text, changed, nextComposer, force));
      }

   }

   public static final Unit recomposeInfoText(String text, int changed, Composer composer, int force) {
      InfoText(text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Value LocalEdgeToEdge yields when no provider supplies one.
    */
   public static final boolean defaultEdgeToEdge() {
      return false;
   }

   public static final PaddingValues defaultZeroPadding() {
      // Both padding values are 0; the mask 3 means both arguments take their default (0 dp).
      return ComposeCalls.paddingValues(0.0F, 0.0F, 3, null);
   }

   public static final ProvidableCompositionLocal<Boolean> getLocalEdgeToEdge() {
      return LocalEdgeToEdge;
   }

   public static final ProvidableCompositionLocal<PaddingValues> getLocalInnerPaddings() {
      return LocalInnerPaddings;
   }
}
