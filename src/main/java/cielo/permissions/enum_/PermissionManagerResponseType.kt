/*
 * Possible results of a feature check, including the profile manager being absent.
 */
package cielo.permissions.enum_

enum class PermissionManagerResponseType {
    PROFILE_MANAGER_NOT_AVAILABLE,
    FEATURE_AVAILABLE,
    FEATURE_UNAVAILABLE,
    FEATURE_UNKNOWN
}
