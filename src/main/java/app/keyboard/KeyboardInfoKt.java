/*
 * Gives a composable a KeyboardObserver tied to the current Android View. The observer is created
 * on first composition and created again whenever that view changes. It is kept in composer slots,
 * so recomposition returns the same instance while the view stays the same.
 */
package app.keyboard;


import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class KeyboardInfoKt {

    public static final KeyboardObserver rememberKeyboardInfo(Composer composer, int changedFlags) {
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-2042091194, changedFlags, -1, "com.kmpstarter.ui_utils.keyboard.rememberKeyboardInfo (KeyboardInfo.android.kt:35)");

        var view = composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
        // True when this view differs from the one seen in the previous composition, which forces
        // a new observer.
        boolean viewChanged = composer.changed(view);

        Object cached = composer.rememberedValue();
        if (viewChanged || cached == Composer.Companion.getEmpty()) {
            // The constructor registers the layout listener at once.
            cached = new KeyboardObserver(view);
            composer.updateRememberedValue(cached);
        }

        var keyboardObserver = (KeyboardObserver)cached;
        // The second slot takes the same observer, again whenever the view changed.
        Object remembered = composer.rememberedValue();

        if (viewChanged || remembered == Composer.Companion.getEmpty()) {
            composer.updateRememberedValue(keyboardObserver);
            remembered = keyboardObserver;
        }

        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventEnd();

        return (KeyboardObserver) remembered;
    }



}
