package routing

import androidx.navigation3.runtime.NavKey

/** A route of the embedded navigation; its keys sit on navigation3 back stacks. */
interface NavigationRoute : NavKey
