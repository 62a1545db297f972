/*
 * Shows a network error alert whose only action is a retry button. NetworkErrorDialog combines the
 * changed flags for its modifier, onDismiss and onRetry into one dirty value. It then builds an
 * AlertDialog from the shared title and message lambdas, plus a remembered confirm lambda that
 * renders NetworkErrorDialogFrame, a tonal button calling onRetry. A restart reruns the whole
 * function through NetworkErrorDialogRecompose.
 */
package app.dialogs;

import app.compose.AndroidAlertDialog_androidKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class NetworkErrorDialogKt {
    public static final void NetworkErrorDialog(Modifier modifier, Function0<Unit> onDismiss, Function0<Unit> onRetry, Composer composer, int changedFlags, int defaults) {
        int dirty;
        Composer startedComposer = composer.startRestartGroup(-2003082562);
        // Bit 0 of defaults means the caller omitted modifier. In that case 6 is or-ed in, the
        // modifier is not compared, and it becomes Modifier.Companion inside the body.
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = (startedComposer.changed(modifier) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // onDismiss and onRetry each have their own 3-bit slot, masks 48 and 384. When the caller
        // left a slot empty, the lambda instance is compared: changed gives 32 or 256, unchanged
        // gives 16 or 128.
        if ((changedFlags & 48) == 0) {
            dirty |= startedComposer.changedInstance(onDismiss) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= startedComposer.changedInstance(onRetry) ? 256 : 128;
        }
        // 147 picks bit 0 and the low bit of each slot. Example: a default modifier with both
        // lambdas unchanged gives dirty 6 | 16 | 128 = 150, and 150 & 147 = 146, so the body may
        // skip. A new onRetry gives 278 & 147 = 18, so it runs.
        if (startedComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2003082562, dirty, -1, "com.ixralin.appsclientpresentation.dialogs.NetworkErrorDialog (NetworkErrorDialog.kt:17)");
            }
            // The third argument is the default (platform width). The first two disable dismissal by
            // back press and by tapping outside.
            DialogProperties dialogProperties = new DialogProperties(false, false, true);
            // Shifting dirty right by 3 moves onDismiss into the first argument's slot, and
            // shifting left by 6 moves modifier into the third. 1769520 fills the confirm, title
            // and message slots, 3072 fills the dialogProperties slot, and 8088 marks arguments 3,
            // 4 and 7 through 12, the null and zero placeholders, as defaults. The confirm lambda
            // is remembered, so recomposition updates one lambda object instead of creating a new
            // one.
            AndroidAlertDialog_androidKt.AlertDialog(onDismiss, (Function2) ComposableLambdaKt.rememberComposableLambda(942666102, true, (Function2) (frameComposer, frameChanged) -> NetworkErrorDialogFrame(onRetry, (Composer) frameComposer, (Integer) frameChanged), startedComposer, 54), modifier, null, null, NetworkErrorDialogComposables.INSTANCE.getTitle(), NetworkErrorDialogComposables.INSTANCE.getMessage(), null, 0L, 0L, 0L, 0L, 0.0f, dialogProperties, startedComposer, ((dirty >> 3) & 14) | 1769520 | ((dirty << 6) & 896), 3072, 8088);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startedComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            // The value is copied into a separate variable because modifier is reassigned above,
            // and a Java lambda may only capture effectively final locals.
            Modifier scopeModifier = modifier;
            // A restart passes defaults through again, so an omitted modifier is resolved to the
            // default on every rerun.
            scope.updateScope((nextComposer, force) -> NetworkErrorDialogRecompose(scopeModifier, onDismiss, onRetry, changedFlags, defaults, nextComposer, force));
        }
    }

    public static final Unit NetworkErrorDialogFrame(Function0 onRetry, Composer composer, int changedFlags) {
        // Apart from the captured onRetry, the lambda has no inputs, so the usual two-bit skip
        // check applies.
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(942666102, changedFlags, -1, "com.ixralin.appsclientpresentation.dialogs.NetworkErrorDialog.<anonymous> (NetworkErrorDialog.kt:37)");
            }
            // 805306368 sets bits 28 and 29, the slot of the tenth argument, which is the shared
            // Retry label. 510 marks arguments 1 through 8 as defaults, so only onRetry and the
            // label are supplied.
            ButtonKt.FilledTonalButton(onRetry, null, false, null, null, null, null, null, null, NetworkErrorDialogComposables.INSTANCE.getRetryButton(), composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit NetworkErrorDialogRecompose(Modifier modifier, Function0 onDismiss, Function0 onRetry, int changedFlags, int defaults, Composer composer, int force) {
        // Bit 0 forces the rerun, while the caller's original flags and defaults are kept.
        NetworkErrorDialog(modifier, onDismiss, onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaults);
        return Unit.INSTANCE;
    }
}
