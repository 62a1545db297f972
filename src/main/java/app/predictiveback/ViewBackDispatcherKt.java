/*
 * Stores an OnBackDispatcher as a view tag, and finds the nearest one by walking up from a view
 * toward the root.
 */
package app.predictiveback;

import android.view.View;
import android.view.ViewParent;

import androidx.core.viewtree.ViewTree;

public abstract class ViewBackDispatcherKt {
    public static final OnBackDispatcher findBackDispatcher(View view) {
        View current = view;
        while (current != null) {
            Object tag = current.getTag(BackTagKeys.backTagKey);
            // A tag of any other type is ignored, and the search moves on to the parent.
            OnBackDispatcher onBackDispatcher = tag instanceof OnBackDispatcher ? (OnBackDispatcher) tag : null;
            if (onBackDispatcher != null) {
                return onBackDispatcher;
            }
            // The walk also follows a disjoint parent linked through ViewTree, and it ends at the
            // first parent that is not a View, returning null.
            ViewParent parent = ViewTree.getParentOrViewTreeDisjointParent(current);
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static final void setBackDispatcher(View view, OnBackDispatcher onBackDispatcher) {
        view.setTag(BackTagKeys.backTagKey, onBackDispatcher);
    }
}
