/*
 * Watches layout passes on a view and publishes, through a state flow, whether the soft keyboard
 * is shown and how tall it is in dp. Each global layout pass calls checkVisibility, which compares
 * the root view height with the bottom of the visible window frame. As a RememberObserver it
 * unregisters its listener when the composition forgets or abandons it.
 */
package app.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.RememberObserver;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class KeyboardObserver implements RememberObserver {

    public final View view;
    public final MutableStateFlow<KeyboardState> state;
    /**
     * Kept in a field so onForgotten removes the very instance that was added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener listener = () -> checkVisibility(this);

    public KeyboardObserver(View view) {
        super();
        this.view = view;
        this.state = StateFlowKt.MutableStateFlow(new KeyboardState(false,0.0f));
        // The listener is removed once the composition forgets this observer.
        this.view.getViewTreeObserver()
                .addOnGlobalLayoutListener(listener);

    }

    @Override
    public void onRemembered() {
    }

    @Override
    public void onForgotten() {
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    @Override
    public void onAbandoned() {
        // A remembered value can be abandoned without ever being remembered, and the listener was
        // added in the constructor, so it still has to be removed here.
        onForgotten();
    }


    public final StateFlow<KeyboardState> getState() {
        return this.state;
    }

    public static final void checkVisibility(KeyboardObserver keyboardObserver) {
        Rect windowVisibleGlobal = new Rect();
        keyboardObserver.view.getWindowVisibleDisplayFrame(windowVisibleGlobal);
        var screenHeight = keyboardObserver.view.getRootView().getHeight();
        var keypadHeight = screenHeight - windowVisibleGlobal.bottom;
        // For example, with a root height of 2000 px and a visible bottom of 1200 px, keypadHeight
        // is 800, which is above 300, so the keyboard is visible; at density 2.5 the height is 320
        // dp.
        var height = keypadHeight / keyboardObserver.view.getResources().getDisplayMetrics().density;
        // the keyboard counts as shown once it covers more than 15% of the root view
        var isVisible = keypadHeight > screenHeight * 0.15;
        if ((keyboardObserver.state.getValue().getHeight() == height) && keyboardObserver.state.getValue().isVisible() == isVisible) {
            return;
        }
        keyboardObserver.state.setValue(new KeyboardState(isVisible,height));
    }

}
