/*
 * Draws a web-view loading indicator aligned inside a Box. Its placement, style and determinacy
 * come from a config, and it is skipped entirely when the config is disabled. Incoming progress is
 * clamped to 0..1 and eased toward each new value with a spring animation. Determinate indicators
 * read the eased value, while indefinite ones ignore it. The indicator is visible only while
 * loading is under way, scaling and fading in and out.
 */
package app.webview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.CircularWavyProgressIndicator
import androidx.compose.material3.ContainedLoadingIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LinearWavyProgressIndicator
import androidx.compose.material3.LoadingIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.alignment.toAlignment
import app.indicator.WebViewProgressIndicatorType

import com.ixralin.commonclientdomain.components.web_view.WebViewProgressIndicator

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun BoxScope.WebViewLoadingIndicator(
    modifier: Modifier = Modifier,
    config: WebViewProgressIndicator,
    progress: Float,
) {
    // Returning here leaves the Animatable below uncomposed, so when the indicator is re-enabled
    // it is created afresh from the current progress.
    if (!config.enabled) return

    // Seeded with the clamped current progress so the first frame shows it directly instead of
    // animating up from zero; for example, 1.3 starts at 1.
    val animatedProgress = remember { Animatable(progress.coerceIn(0f, 1f)) }

    // Target refresh
    LaunchedEffect(progress) {
        // Each new progress restarts this effect, cancelling any running animation. The spring
        // continues from the current value and velocity toward the new target, and a damping ratio
        // below 1 lets it overshoot slightly before settling.
        animatedProgress.animateTo(
            targetValue = progress.coerceIn(0f, 1f),
            animationSpec = spring(
                stiffness = 300f,
                dampingRatio = 0.8f,
            ),
        )
    }

    // Reading the value here recomposes this function on every animation frame, and the progress
    // lambdas below capture that frame's value.
    val animatedValue = animatedProgress.value

    // Visibility follows raw progress, not the eased value. Exactly 0 or 1 hides the indicator, so
    // 0.4 shows it, and reaching 1.0 starts the exit while the eased value may still be catching
    // up.
    AnimatedVisibility(
        visible = progress > 0f && progress < 1f,
        modifier = modifier.align(config.position.toAlignment()),
        enter = scaleIn() + fadeIn(),
        exit = scaleOut() + fadeOut(),
        content = {
            when (config.type) {
                // Each of the six branches uses the indeterminate form when indefinite is set, and
                // otherwise the determinate form fed the eased value.
                WebViewProgressIndicatorType.LOADING -> {
                    if (config.indefinite) {
                        LoadingIndicator()
                    } else {
                        LoadingIndicator(progress = { animatedValue })
                    }
                }

                WebViewProgressIndicatorType.LOADING_CONTAINED -> {
                    if (config.indefinite) {
                        ContainedLoadingIndicator()
                    } else {
                        ContainedLoadingIndicator(progress = { animatedValue })
                    }
                }

                WebViewProgressIndicatorType.CIRCULAR -> {
                    if (config.indefinite) {
                        CircularProgressIndicator()
                    } else {
                        CircularProgressIndicator(progress = { animatedValue })
                    }
                }

                WebViewProgressIndicatorType.CIRCULAR_WAVY -> {
                    if (config.indefinite) {
                        CircularWavyProgressIndicator()
                    } else {
                        CircularWavyProgressIndicator(progress = { animatedValue })
                    }
                }

                WebViewProgressIndicatorType.LINEAR -> {
                    if (config.indefinite) {
                        LinearProgressIndicator()
                    } else {
                        LinearProgressIndicator(progress = { animatedValue })
                    }
                }

                WebViewProgressIndicatorType.LINEAR_WAVY -> {
                    if (config.indefinite) {
                        LinearWavyProgressIndicator()
                    } else {
                        LinearWavyProgressIndicator(progress = { animatedValue })
                    }
                }
            }
        },
    )
}
