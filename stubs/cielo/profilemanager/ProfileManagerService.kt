/*
 * Stand-in for the profile manager (package cielo.profilemanager), another app that is not part of this one.
 * It serves IPermissionDataProvider with a feature list of its own; tests bind it for PermissionManager.
 */
package cielo.profilemanager

import android.app.Service
import android.content.Intent
import android.os.IBinder
import cielo.permissions.dataprovider.IPermissionDataProvider

class ProfileManagerService : Service() {

    /** Feature name -> packages that may use it. */
    val grants = mutableMapOf<String, MutableSet<String>>(
        "order_remote_sync" to mutableSetOf(),
        "print" to mutableSetOf(),
        "mifare" to mutableSetOf()
    )

    private val binder = object : IPermissionDataProvider.Stub() {
        override fun listFeatures(): List<String> = grants.keys.toList()

        override fun checkIfFeatureIsEnabled(callerPackageName: String, featureName: String) =
            grants[featureName]?.contains(callerPackageName) == true
    }

    override fun onBind(intent: Intent): IBinder = binder
}
