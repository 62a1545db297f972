/*
 * Keeps three shared composable lambdas, built once in static fields, that NetworkErrorDialog
 * plugs into its alert dialog: a title, a message line, and the label inside the retry button.
 * Each body draws one fixed string with default styling. It skips when its flags report no change,
 * and it wraps the drawing in trace events only while a trace is running. The getters hand out the
 * static instances.
 */
package app.dialogs;

import androidx.compose.foundation.layout.RowScope;
import app.compose.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NetworkErrorDialogComposables {
    public static final NetworkErrorDialogComposables INSTANCE = new NetworkErrorDialogComposables();

    /**
     * This lambda takes a RowScope receiver because Material3's FilledTonalButton calls its
     * content inside a row.
     */
    public static Function3 retryButton = ComposableLambdaKt.composableLambdaInstance(1649606628, false, (Function3) (button, composer, changed) -> retryButtonContent((RowScope) button, (Composer) composer, (Integer) changed));

    public static Function2 title = ComposableLambdaKt.composableLambdaInstance(-903668750, false, (Function2) (composer, changed) -> networkErrorTitleContent((Composer) composer, (Integer) changed));

    public static Function2 message = ComposableLambdaKt.composableLambdaInstance(782231185, false, (Function2) (composer, changed) -> networkErrorMessageContent((Composer) composer, (Integer) changed));

    public static final Unit networkErrorMessageContent(Composer composer, int changedFlags) {
        // The message is skipped only when the low two bits are 2 and bit 0 is clear; otherwise it
        // is emitted again.
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(782231185, changedFlags, -1, "com.ixralin.appsclientpresentation.dialogs.ComposableSingletons$NetworkErrorDialogKt.lambda$782231185.<anonymous> (NetworkErrorDialog.kt:32)");
            }
            // 262142 is 2^18 - 2, so arguments 1 through 17, including the style, take defaults
            // and only the string is used. The 6 fills the string's flag slot.
            TextKt.Text("We've faced network error while loading the app.", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit networkErrorTitleContent(Composer composer, int changedFlags) {
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-903668750, changedFlags, -1, "com.ixralin.appsclientpresentation.dialogs.ComposableSingletons$NetworkErrorDialogKt.lambda$-903668750.<anonymous> (NetworkErrorDialog.kt:27)");
            }
            // This call uses the same masks as the message text, so the title also draws with the
            // default style.
            TextKt.Text("Network Error", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit retryButtonContent(RowScope buttonScope, Composer composer, int changedFlags) {
        // 17 selects bit 0 and bit 4 and leaves out the receiver's bits 1 to 3, which fits a body
        // that never uses buttonScope. The body skips only when bit 4 is set and bit 0 is clear.
        if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1649606628, changedFlags, -1, "com.ixralin.appsclientpresentation.dialogs.ComposableSingletons$NetworkErrorDialogKt.lambda$1649606628.<anonymous> (NetworkErrorDialog.kt:40)");
            }
            // The label string is fixed, and every styling argument is left at its default, as in
            // the other two lambdas.
            TextKt.Text("Retry", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getTitle() {
        return title;
    }

    public final Function3 getRetryButton() {
        return retryButton;
    }

    public final Function2 getMessage() {
        return message;
    }
}
