/*
 * Tests the permission manager against a profile manager service that Robolectric runs in-process.
 * installProfileManager registers the package and routes the bind intent to the service's binder,
 * so the manager's bind reaches that service. The listener flips bound so a test can wait for the
 * connection. Feature checks answer FEATURE_UNKNOWN before binding and real answers while bound.
 * They answer PROFILE_MANAGER_NOT_AVAILABLE after unbinding or when the package is not installed.
 */
package cielo.sdk

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import cielo.permissions.enum_.PermissionManagerResponseType
import cielo.permissions.listeners.ServiceBindListener
import cielo.permissions.sdk.PermissionManager
import cielo.profilemanager.ProfileManagerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.Host

@RunWith(RobolectricTestRunner::class)
class PermissionManagerTest {
    private val caller = "br.com.jalvaro.orderservice"
    /**
     * Set and cleared by the listener's callbacks. Host.runUntil polls it to wait for the
     * asynchronous bind.
     */
    private var bound = false
    private val listener = object : ServiceBindListener {
        override fun onServiceBound() { bound = true }
        override fun onServiceUnbound() { bound = false }
    }

    @Before
    fun setUp() = Host.setUp()

    private fun installProfileManager(): ProfileManagerService {
        // Registers the package so it shows as installed. Then it maps this exact intent, action
        // plus package, onto the service's binder wrapped by Host.remote, so binding with that
        // intent reaches this service instance.
        shadowOf(Host.app.packageManager).installPackage(PackageInfo().apply { packageName = "cielo.profilemanager" })
        val service = Robolectric.buildService(ProfileManagerService::class.java).create().get()
        shadowOf(Host.app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("cielo.profilemanager.BIND_SERVICE").setPackage("cielo.profilemanager"),
            ComponentName("cielo.profilemanager", ProfileManagerService::class.java.name),
            Host.remote(service.onBind(Intent())))
        return service
    }

    @Test
    fun featuresAreListedAndCheckedThroughTheProfileManager() {
        val profileManager = installProfileManager()
        // Grants the remote sync feature to this caller only; print stays ungranted.
        profileManager.grants["order_remote_sync"]!!.add(caller)
        val permissions = PermissionManager(Host.app)
        // Before bind, an unknown feature is reported rather than a missing profile manager, and
        // remote sync reads as false.
        assertEquals(PermissionManagerResponseType.FEATURE_UNKNOWN, permissions.checkIfFeatureIsEnabled(caller, "print"))
        assertFalse(permissions.hasRemoteOrderSynchronization(caller))

        permissions.bind(listener)
        Host.runUntil { bound }
        // The feature list comes from the bound service, in this order.
        assertEquals(listOf("order_remote_sync", "print", "mifare"), permissions.listFeatures())
        assertEquals(PermissionManagerResponseType.FEATURE_UNAVAILABLE, permissions.checkIfFeatureIsEnabled(caller, "print"))
        assertEquals(PermissionManagerResponseType.FEATURE_AVAILABLE, permissions.checkIfFeatureIsEnabled(caller, "order_remote_sync"))
        assertTrue(permissions.hasRemoteOrderSynchronization(caller))
        // An empty caller package is rejected with IllegalArgumentException by both checks.
        assertTrue(runCatching { permissions.checkIfFeatureIsEnabled("", "print") }.exceptionOrNull() is IllegalArgumentException)
        assertTrue(runCatching { permissions.hasRemoteOrderSynchronization("") }.exceptionOrNull() is IllegalArgumentException)

        permissions.unbind()
        assertEquals(PermissionManagerResponseType.PROFILE_MANAGER_NOT_AVAILABLE, permissions.checkIfFeatureIsEnabled(caller, "print"))
    }

    @Test
    fun withoutTheProfileManagerNothingIsAvailable() {
        val permissions = PermissionManager(Host.app)
        // With no package installed, the manager reports it missing, answers
        // PROFILE_MANAGER_NOT_AVAILABLE and lists no features, all without binding.
        assertFalse(permissions.checkIfProfileManagerIsInstalled())
        assertEquals(PermissionManagerResponseType.PROFILE_MANAGER_NOT_AVAILABLE, permissions.checkIfFeatureIsEnabled(caller, "print"))
        assertEquals(emptyList<String>(), permissions.listFeatures())
    }
}
