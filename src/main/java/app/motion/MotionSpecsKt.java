/*
 * Builds Compose content transforms for horizontal screen changes. Each pairs a slide-in plus
 * fade-in from alpha 0 for entering content with a slide-out plus fade-out to alpha 0 for leaving
 * content, each leg over a 300 ms tween with no delay and fast-out-slow-in easing. Slide offsets
 * are functions of the full content width: the forward and predictive backward transforms enter
 * from the left and leave to the right, and the backward transform does the reverse. The
 * no-argument factories return lambdas that call the matching For method.
 */
package app.motion;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.ContentTransform;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class MotionSpecsKt {
    public static final Function1<AnimatedContentTransitionScope<?>, ContentTransform> forwardSlide() {
        return scope -> forwardSlideFor(scope);
    }

    /**
     * togetherWith runs the combined enter spec and the combined exit spec at the same time.
     */
    public static final ContentTransform forwardSlideFor(AnimatedContentTransitionScope<?> scope) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        return AnimatedContentKt.togetherWith(EnterExitTransitionKt.slideInHorizontally(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), width -> forwardEnterOffset(width)).plus(EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), 0.0f)), EnterExitTransitionKt.slideOutHorizontally(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), width -> forwardExitOffset(width)).plus(EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), 0.0f)));
    }

    /**
     * Entering content starts one full width left of its place; for example, width 1080 starts it
     * at -1080.
     */
    public static final int forwardEnterOffset(int width) {
        return -width;
    }

    /**
     * Leaving content ends one full width to the right; width 1080 ends it at 1080.
     */
    public static final int forwardExitOffset(int width) {
        return width;
    }

    /**
     * Two-argument form for callers that pass an int alongside the scope; the int is forwarded and
     * ignored.
     */
    public static final Function2<AnimatedContentTransitionScope<?>, Integer, ContentTransform> predictiveBackwardSlide() {
        return (scope, value) -> predictiveBackwardSlideFor(scope, value);
    }

    // The int argument is not used; the transition is the same for every value.
    public static final ContentTransform predictiveBackwardSlideFor(AnimatedContentTransitionScope<?> scope, int ignored) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        return AnimatedContentKt.togetherWith(EnterExitTransitionKt.slideInHorizontally(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), width -> predictiveBackwardEnterOffset(width)).plus(EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), 0.0f)), EnterExitTransitionKt.slideOutHorizontally(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), width -> predictiveBackwardExitOffset(width)).plus(EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), 0.0f)));
    }

    /**
     * Same offsets as the forward slide: enter from -width, leave to +width.
     */
    public static final int predictiveBackwardEnterOffset(int width) {
        return -width;
    }

    public static final int predictiveBackwardExitOffset(int width) {
        return width;
    }

    public static final ContentTransform backwardSlideFor(AnimatedContentTransitionScope<?> scope) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        return AnimatedContentKt.togetherWith(EnterExitTransitionKt.slideInHorizontally(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), width -> backwardEnterOffset(width)).plus(EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), 0.0f)), EnterExitTransitionKt.slideOutHorizontally(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), width -> backwardExitOffset(width)).plus(EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), 0.0f)));
    }

    /**
     * Backward entry starts one width to the right; width 1080 starts at 1080.
     */
    public static final int backwardEnterOffset(int width) {
        return width;
    }

    /**
     * Backward exit ends one width to the left, at -1080 for width 1080.
     */
    public static final int backwardExitOffset(int width) {
        return -width;
    }

    public static final Function1<AnimatedContentTransitionScope<?>, ContentTransform> backwardSlide() {
        return scope -> backwardSlideFor(scope);
    }
}
