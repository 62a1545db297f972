/*
 * Failures of a permission request, each keeping the permission it was for.
 */
package permissions

open class DeniedException(val permission: Permission, message: String? = null) : Exception(message)

/**
 * Because it extends DeniedException, a catch of DeniedException, as in AndroidPermissions.grants,
 * also takes it.
 */
class DeniedAlwaysException(permission: Permission, message: String? = null) :
    DeniedException(permission, message)

class RequestCanceledException(val permission: Permission, message: String? = null) : Exception(message)
