package app.motion;

import oc.Function1;
import oc.Function2;

import pc.Intrinsics;

import v.a_2;
import v.e_2;
import v.o_2;
import v.s_2;

/**
 * Horizontal slide-plus-fade transitions, each lasting 300 ms on both enter and exit.
 */
public abstract class MotionSpecsKt {
    public static final Function1<e_2, o_2> forwardSlide() {
        return scope -> forwardSlideFor(scope);
    }

    /**
     * Forward: the new content enters from the left side (offset -width) and the old exits to the
     * right (+width), each paired with a fade.
     */
    public static final o_2 forwardSlideFor(e_2 ForwardEnterExitMotion) {
        Intrinsics.checkNotNullParameter(ForwardEnterExitMotion, "<this>");
        return a_2.e(s_2.u(w.l_2.j(300, 0, null, 6, null), width -> forwardEnterOffset((Integer) width)).c(s_2.k(w.l_2.j(300, 0, null, 6, null), 0.0f, 2, null)), s_2.w(w.l_2.j(300, 0, null, 6, null), width -> forwardExitOffset((Integer) width)).c(s_2.m(w.l_2.j(300, 0, null, 6, null), 0.0f, 2, null)));
    }

    public static final int forwardEnterOffset(int width) {
        return -width;
    }

    public static final int forwardExitOffset(int width) {
        return width;
    }

    public static final Function2<e_2, Integer, o_2> slideFactory() {
        return (scope, value) -> slideFor(scope, value);
    }

    // The int argument is not used; the transition is the same for every value.
    public static final o_2 slideFor(e_2 ForwardEnterExitMotion, int ignored) {
        Intrinsics.checkNotNullParameter(ForwardEnterExitMotion, "<this>");
        return a_2.e(s_2.u(w.l_2.j(300, 0, null, 6, null), width -> slideEnterOffset((Integer) width)).c(s_2.k(w.l_2.j(300, 0, null, 6, null), 0.0f, 2, null)), s_2.w(w.l_2.j(300, 0, null, 6, null), width -> slideExitOffset((Integer) width)).c(s_2.m(w.l_2.j(300, 0, null, 6, null), 0.0f, 2, null)));
    }

    public static final int slideEnterOffset(int width) {
        return -width;
    }

    public static final int slideExitOffset(int width) {
        return width;
    }

    /**
     * Mirror of the forward motion: enters from +width and exits to -width, e.g. width 1080 enters
     * at 1080 and exits to -1080.
     */
    public static final o_2 backwardSlideFor(e_2 ForwardEnterExitMotion) {
        Intrinsics.checkNotNullParameter(ForwardEnterExitMotion, "<this>");
        return a_2.e(s_2.u(w.l_2.j(300, 0, null, 6, null), width -> backwardEnterOffset((Integer) width)).c(s_2.k(w.l_2.j(300, 0, null, 6, null), 0.0f, 2, null)), s_2.w(w.l_2.j(300, 0, null, 6, null), width -> backwardExitOffset((Integer) width)).c(s_2.m(w.l_2.j(300, 0, null, 6, null), 0.0f, 2, null)));
    }

    public static final int backwardEnterOffset(int width) {
        return width;
    }

    public static final int backwardExitOffset(int width) {
        return -width;
    }

    public static final Function1<e_2, o_2> backwardSlide() {
        return scope -> backwardSlideFor(scope);
    }
}
