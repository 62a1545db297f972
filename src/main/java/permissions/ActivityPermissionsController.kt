/*
 * Requests Android runtime permissions through an activity result launcher and turns the outcome
 * into either a normal return or a typed exception. bind registers a launcher under this
 * controller's key, replacing any earlier one, and unbinds when the activity is destroyed. request
 * holds a mutex, waits briefly for a launcher, launches it, and suspends until the companion's
 * result handler emits a state into results.
 */
package permissions

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import permissions.PermissionState.CANCELLED
import permissions.PermissionState.DENIED
import permissions.PermissionState.DENIED_ALWAYS
import permissions.PermissionState.GRANTED

internal class ActivityPermissionsController(
    private val applicationContext: Context
) : PermissionsController {

    private val activity = MutableStateFlow<ComponentActivity?>(null)
    private val mutex = Mutex()
    private val launcher = MutableStateFlow<ActivityResultLauncher<Array<String>>?>(null)
    /**
     * The buffer of one lets tryEmit in the result callback succeed without suspending while
     * request is collecting.
     */
    private val results = MutableSharedFlow<PermissionState>(extraBufferCapacity = 1)
    /**
     * The key is fixed per controller instance, so every bind re-registers under the same key.
     */
    private val requestKey: String = UUID.randomUUID().toString()

    override fun bind(activity: ComponentActivity) {
        // The previous launcher is unregistered before the new activity's launcher is registered.
        unbind()
        this.activity.value = activity
        launcher.value = activity.activityResultRegistry.register(
            key = requestKey,
            contract = ActivityResultContracts.RequestMultiplePermissions(),
            callback = { resultMap: Map<String, Boolean> ->
                onPermissionResult(this, activity, resultMap)
            }
        )

        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // On destroy, references to the dead activity and its launcher are cleared, and
                // the observer removes itself.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    unbind()
                    source.lifecycle.removeObserver(this)
                }
            }
        }

        activity.lifecycle.addObserver(
            observer
        )
    }

    override suspend fun request(permission: Permission) {
        // Only one request runs at a time, so the first emitted state belongs to the launch just
        // made.
        mutex.withLock {
            val launcher = awaitLauncher()
            launcher.launch(permission.delegate().platformPermissions().toTypedArray())
            // A GRANTED state returns normally; each other state throws its matching exception.
            when (results.first()) {
                DENIED_ALWAYS -> throw DeniedAlwaysException(permission)
                DENIED -> throw DeniedException(permission)
                CANCELLED -> throw RequestCanceledException(permission)
                else -> Unit
            }
        }
    }

    private suspend fun awaitLauncher(): ActivityResultLauncher<Array<String>> {
        launcher.value?.let { return it }

        // This waits up to 2000 ms for bind to publish a launcher; a timeout yields null, and
        // error then throws IllegalStateException.
        val boundLauncher = withTimeoutOrNull(2000L) { // 2 sec
            launcher.filterNotNull().first()
        }

        if (boundLauncher == null) {
            error(
                "activityResultLauncher is null, " +
                        "`bind` function was never called, " +
                        "consider calling permissionsController.bind(activity)" +
                        " or BindEffect(permissionsController) in the composable function, " +
                        "check the documentation for more info: https://github.com/icerockdev/moko-permissions/blob/master/README.md"
            )
        }

        return boundLauncher
    }

    internal fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    private fun unbind() {
        launcher.value?.unregister()
        activity.value = null
        launcher.value = null
    }

    companion object {
        private fun onPermissionResult(
            controller: ActivityPermissionsController,
            activity: Activity,
            resultMap: Map<String, Boolean>
        ) {
            // An empty map is treated as a cancelled request.
            if (resultMap.isEmpty()) {
                // request canceled, we can see results are empty
                controller.results.tryEmit(CANCELLED)
                return
            }
            for (isGranted in resultMap.values) {
                if (!isGranted) {
                    // The first denied permission decides the result. With {A: true, B: false}, B
                    // is checked: if a rationale should be shown, the state is DENIED; otherwise
                    // it is DENIED_ALWAYS.
                    val permission = resultMap.filterValues { !it }.keys.first()
                    if (controller.shouldShowRationale(activity, permission)) {
                        controller.results.tryEmit(DENIED)
                    } else {
                        controller.results.tryEmit(DENIED_ALWAYS)
                    }
                    return
                }
            }
            // This is reached only when every entry is granted.
            controller.results.tryEmit(GRANTED)
        }
    }
}
