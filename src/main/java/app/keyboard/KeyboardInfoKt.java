package app.keyboard;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import runtime.ComposerScope;
import runtime.Tracing;

public abstract class KeyboardInfoKt {

    /**
     * Returns one observer per view across recompositions; a new view creates a new observer.
     */
    public static final KeyboardObserver rememberKeyboardInfo(ComposerScope composer, int changedFlags) {
        if (Tracing.isTraceInProgress())
            Tracing.traceEventStart(-2042091194, changedFlags, -1, "com.kmpstarter.ui_utils.keyboard.rememberKeyboardInfo (KeyboardInfo.android.kt:35)");

        var view = (View)composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
        boolean viewChanged = composer.changed(view);

        Object cached = composer.rememberedValue();
        // A changed view forces a new observer even when one is cached.
        if (viewChanged || cached == ComposerScope.Companion.getEmpty()) {
            cached = new KeyboardObserver(view);
            composer.updateRememberedValue(cached);
        }

        var keyboardObserver = (KeyboardObserver)cached;
        // The second read finds the value just stored, so this branch normally does nothing.
        Object remembered = composer.rememberedValue();

        if (remembered == ComposerScope.Companion.getEmpty()) {
            composer.updateRememberedValue(keyboardObserver);
            remembered = keyboardObserver;
        }

        if (Tracing.isTraceInProgress())
            Tracing.traceEventEnd();

        return (KeyboardObserver) remembered;
    }



}
