/*
 * Binds to the profile manager's permission service and answers feature queries through the AIDL
 * proxy it receives. Call bind first: the connection callback stores the proxy, clears it on
 * disconnect, and notifies the optional listener each time. While unbound, queries fall back to an
 * empty list, FEATURE_UNKNOWN or false. unbind drops the context, so later bind calls do nothing.
 */
package cielo.permissions.sdk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import cielo.permissions.dataprovider.IPermissionDataProvider
import cielo.permissions.enum_.PermissionManagerResponseType
import cielo.permissions.listeners.ServiceBindListener

class PermissionManager(context: Context?) {
    private val PROFILE_MANAGER = "cielo.profilemanager"
    private var permissionDataService: IPermissionDataProvider? = null
    private var bindListener: ServiceBindListener? = null
    var context: Context? = null

    init {
        this.context = context
    }

    fun bind(bindListener: ServiceBindListener?) {
        this.bindListener = bindListener
        val serviceIntent = Intent("cielo.profilemanager.BIND_SERVICE")
        serviceIntent.setPackage(PROFILE_MANAGER)

        // Binding is asynchronous: permissionDataService stays null until onServiceConnected runs,
        // and a null context skips the bind entirely.
        context?.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            componentName: ComponentName,
            iBinder: IBinder
        ) {
            permissionDataService = IPermissionDataProvider.Stub.asInterface(iBinder)
            bindListener?.onServiceBound()

        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            permissionDataService = null
            bindListener?.onServiceUnbound()
        }
    }

    fun unbind() {
        context?.unbindService(serviceConnection)

        // With context null, later binds and installation checks do nothing or return false.
        context = null
        bindListener = null
    }

    fun listFeatures(): List<String> {
        if (checkIfProfileManagerIsInstalled()) {
            // If the package is installed but the service is not yet connected, this still returns
            // an empty list.
            return permissionDataService?.listFeatures() ?: emptyList()
        } else {
            return emptyList()
        }
    }

    fun checkIfFeatureIsEnabled(
        callerPackageName: String,
        featureName: String
    ): PermissionManagerResponseType {
        // Empty arguments fail fast, before any installation or connection check.
        if (callerPackageName.isEmpty() || featureName.isEmpty()) {
            throw IllegalArgumentException("Both callerPackageName and featureName are required and cannot be empty.")
        }
        if (!checkIfProfileManagerIsInstalled()) {
            return PermissionManagerResponseType.PROFILE_MANAGER_NOT_AVAILABLE
        }

        permissionDataService?.let {
            return if (it.checkIfFeatureIsEnabled(callerPackageName, featureName)) {
                PermissionManagerResponseType.FEATURE_AVAILABLE
            } else PermissionManagerResponseType.FEATURE_UNAVAILABLE
        }
        // Reached when the package is installed but the service is not connected.
        return PermissionManagerResponseType.FEATURE_UNKNOWN
    }

    fun checkIfProfileManagerIsInstalled(): Boolean {

        try {
            context?.let {
                // getPackageInfo throws when the package is missing, and the catch below turns
                // that into false.
                it.packageManager.getPackageInfo(PROFILE_MANAGER, 0)
                    ?.let {
                        return true
                    }
            }

        } catch (e: Exception){
            // package not found: treated as not installed
        }
        return false
    }


    fun hasRemoteOrderSynchronization(callerPackageName: String): Boolean {
        if (callerPackageName.isEmpty()) {
            throw IllegalArgumentException("callerPackageName are required and cannot be empty.")
        }

         // Unlike checkIfFeatureIsEnabled, there is no installation check here, so a missing or
         // unbound service simply gives false.
         permissionDataService?.let {
             return  it.checkIfFeatureIsEnabled(callerPackageName,
                 Permission.RemoteOrderSynchronize.str);
         }

        return false
    }
}
