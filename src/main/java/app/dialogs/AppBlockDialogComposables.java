/*
 * Holds one shared composable lambda, created once in a static field, that draws the blocked-app
 * message by calling AppBlockDialogContentPreview. AppBlockDialog passes it through
 * getDialogContent as the body of its dialog, so every dialog uses this one lambda object rather
 * than creating a new one on each recomposition.
 */
package app.dialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppBlockDialogComposables {
    public static final AppBlockDialogComposables INSTANCE = new AppBlockDialogComposables();

    /**
     * The integer given here is also the key passed to traceEventStart in dialogContentBody, so
     * both refer to the same group.
     */
    public static Function2 dialogContent = ComposableLambdaKt.composableLambdaInstance(1450276750, false, (Function2) (composer, changed) -> dialogContentBody((Composer) composer, (Integer) changed));

    public static final Unit dialogContentBody(Composer composer, int changedFlags) {
        // The body runs unless the two low flag bits equal 2, reported unchanged, and bit 0 does
        // not force it. On a skip, skipToGroupEnd keeps what was drawn last time. Example: flags 2
        // may skip, flags 3 run.
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1450276750, changedFlags, -1, "com.ixralin.appsclientpresentation.dialogs.ComposableSingletons$AppBlockDialogKt.lambda$1450276750.<anonymous> (AppBlockDialog.kt:21)");
            }
            // Passing 0 as flags leaves the skip decision in AppBlockDialogContent to the composer
            // alone.
            AppBlockDialogKt.AppBlockDialogContentPreview(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getDialogContent() {
        return dialogContent;
    }
}
