package permissions

import android.Manifest
import app.permission.LocationPermissionsKt

/** One kind of web page prompt: ignored unless [enabled]; [request] answers whether the page may go on. */
class PermissionPrompt(val enabled: Boolean, private val ask: suspend (origin: String?) -> Boolean) {
    /**
     * Does not check enabled; the caller decides whether to ask at all.
     */
    suspend fun request(origin: String?): Boolean = ask(origin)
}

/** Page prompts backed by Android runtime permissions, each asked for through [controller]. */
class AndroidPermissions(
    private val controller: PermissionsController,
    geolocation: Boolean,
    videoCapture: Boolean,
    audioCapture: Boolean,
) {
    val geolocation = PermissionPrompt(geolocation) {
        // All location permissions are asked for in one request.
        grants(LocationPermissionsKt.toLocationPermissions(Permission.Companion))
    }
    val videoCapture = PermissionPrompt(videoCapture) { grants(platform(Manifest.permission.CAMERA)) }
    val audioCapture = PermissionPrompt(audioCapture) { grants(platform(Manifest.permission.RECORD_AUDIO)) }

    /**
     * A denial, including denied-always, and a cancelled request all count as no. Any other
     * exception propagates to the caller.
     */
    private suspend fun grants(permission: Permission): Boolean =
        try {
            controller.request(permission)
            true
        } catch (e: DeniedException) {
            false
        } catch (e: RequestCanceledException) {
            false
        }

    /**
     * Wraps one android.permission name as a Permission with a single platform permission.
     */
    private fun platform(name: String) = object : Permission {
        override fun delegate() = PermissionDelegate { listOf(name) }
    }
}

/** Page prompts that need no Android permission: the setting alone decides. */
class Permissions(fullscreen: Boolean) {
    /**
     * Never asks the user: when enabled, the prompt always answers yes.
     */
    val fullscreen = PermissionPrompt(fullscreen) { true }
}
