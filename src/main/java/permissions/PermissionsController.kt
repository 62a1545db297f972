package permissions

import android.content.Context
import androidx.activity.ComponentActivity

/** Asks the user for runtime permissions through the activity it is bound to. */
interface PermissionsController {
    /** Binds the controller to [activity]; call it from the activity's onCreate. */
    fun bind(activity: ComponentActivity)

    /**
     * Returns when [permission] is granted; throws [DeniedException], [DeniedAlwaysException] or
     * [RequestCanceledException] otherwise.
     */
    suspend fun request(permission: Permission)
}

/**
 * Holds only the application context. The activity that requests go through is supplied later by
 * bind.
 */
fun PermissionsController(applicationContext: Context): PermissionsController =
    ActivityPermissionsController(applicationContext)
