/*
 * Mutable holder for swipe-to-refresh settings: an enabled flag, optional scale, start and end
 * values, the refreshing flag kept in Compose state, and the callback to run on refresh. A second
 * constructor fills in Kotlin default arguments selected by a bit mask. equals, hashCode and
 * toString cover all six fields, so changing any field through a setter changes equality and the
 * hash.
 */
package app.swipe;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeRefreshState {
    public boolean enabled;
    /**
     * Compose snapshot state, so code reading its value in composition is updated when the value
     * changes.
     */
    public MutableState<Boolean> isRefreshing;
    public Function0<Unit> onRefresh;
    /**
     * Nullable, like start and end; null is the default and hashes as 0.
     */
    public Boolean scale;
    public Integer start;
    public Integer end;

    public SwipeRefreshState(boolean enabled, Boolean scale, Integer start, Integer end, MutableState<Boolean> isRefreshing, Function0<Unit> onRefresh) {
        Intrinsics.checkNotNullParameter(isRefreshing, "isRefreshing");
        Intrinsics.checkNotNullParameter(onRefresh, "onRefresh");
        this.enabled = enabled;
        this.scale = scale;
        this.start = start;
        this.end = end;
        this.isRefreshing = isRefreshing;
        this.onRefresh = onRefresh;
    }

    // Applies the Kotlin default arguments for every parameter whose bit is set in mask.
    public SwipeRefreshState(boolean enabled, Boolean scale, Integer start, Integer end, MutableState<Boolean> isRefreshing, Function0 onRefresh, int mask, DefaultConstructorMarker marker) {
        // Bit 1 sets enabled to false; bits 2, 4 and 8 set scale, start and end to null; bit 16
        // sets isRefreshing to a new state holding false with structural equality; bit 32 sets
        // onRefresh to defaultOnRefresh. For example, mask 48 keeps the first four arguments and
        // defaults the last two.
        this((mask & 1) != 0 ? false : enabled, (mask & 2) != 0 ? null : scale, (mask & 4) != 0 ? null : start, (mask & 8) != 0 ? null : end, (mask & 16) != 0 ? SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()) : isRefreshing, (mask & 32) != 0 ? (() -> defaultOnRefresh()) : onRefresh);
    }

    // Refresh callback used when none is given; does nothing.
    public static final Unit defaultOnRefresh() {
        return Unit.INSTANCE;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final Integer getEnd() {
        return this.end;
    }

    public final Function0<Unit> getOnRefresh() {
        return this.onRefresh;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final Boolean getScale() {
        return this.scale;
    }

    public final Integer getStart() {
        return this.start;
    }

    /**
     * Returns the state object, not its value; read or set its value to follow or change the
     * refreshing flag.
     */
    public final MutableState<Boolean> isRefreshing() {
        return this.isRefreshing;
    }

    public final void setEnd(Integer end) {
        this.end = end;
    }

    public final void setOnRefresh(Function0<Unit> onRefresh) {
        // Rejects null, matching the constructor's check.
        Intrinsics.checkNotNullParameter(onRefresh, "<set-?>");
        this.onRefresh = onRefresh;
    }

    public final void setScale(Boolean scale) {
        this.scale = scale;
    }

    public final void setStart(Integer start) {
        this.start = start;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal without comparing fields.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SwipeRefreshState)) {
            return false;
        }
        SwipeRefreshState state = (SwipeRefreshState) other;
        if (this.enabled != state.enabled) {
            return false;
        }
        // areEqual treats two nulls as equal and otherwise calls equals.
        if (!Intrinsics.areEqual(this.scale, state.scale)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.start, state.start)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.end, state.end)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isRefreshing, state.isRefreshing)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onRefresh, state.onRefresh)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31, with nulls giving 0; for
        // example, enabled true gives Boolean.hashCode 1231, so result starts at 1231 * 31 =
        // 38161.
        int result = Boolean.hashCode(this.enabled) * 31;
        result = (result + (this.scale == null ? 0 : this.scale.hashCode())) * 31;
        result = (result + (this.start == null ? 0 : this.start.hashCode())) * 31;
        result = (result + (this.end == null ? 0 : this.end.hashCode())) * 31;
        // No null guard here, since the constructor rejects null for isRefreshing and onRefresh.
        result = (result + this.isRefreshing.hashCode()) * 31;
        return result + this.onRefresh.hashCode();
    }

    @Override
    public String toString() {
        // Fields appear in primary-constructor order.
        return "Swipe2Refresh(enabled=" + this.enabled + ", scale=" + this.scale + ", start=" + this.start + ", end=" + this.end + ", isRefreshing=" + this.isRefreshing
                + ", onRefresh=" + this.onRefresh + ")";
    }
}
