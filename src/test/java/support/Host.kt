package support

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import br.com.jalvaro.orderservice.data.AppData
import br.com.jalvaro.orderservice.service.RemoteOrderService
import cielo.orders.domain.Credentials
import cielo.sdk.order.OrderManager
import cielo.sdk.order.ServiceBindListener
import com.brinono.lio.uriappclient.activities.TestResultActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The host's part in the tests: what Android does between the app's components.
 */
object Host {
    const val CALLBACK = "testapp://result"
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** A fresh AppData, the order service bound as a remote Binder (through the Proxy), and the caller's callback. */
    fun setUp() {
        activities.clear()
        running.clear()
        AppData.reset()
        val service = Robolectric.buildService(RemoteOrderService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("cielo.launcher.REMOTE_ORDER").setPackage(app.packageName),
            ComponentName(app, RemoteOrderService::class.java),
            remote(service.onBind(Intent()))
        )
        val callbackActivity = ComponentName(app, TestResultActivity::class.java)
        shadowOf(app.packageManager).addIntentFilterForActivity(callbackActivity, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("testapp")
        })
    }

    /** An OrderManager bound to the emulator's order service; [events] records the bind listener's calls. */
    fun boundOrderManager(events: MutableList<String> = mutableListOf()): OrderManager {
        val manager = OrderManager(Credentials("client", "token"), app)
        manager.bind(app, object : ServiceBindListener {
            override fun onServiceBound() { events += "bound" }
            override fun onServiceUnbound() { events += "unbound" }
            override fun onServiceBoundError(throwable: Throwable) { events += "error" }
        })
        runUntil { "bound" in events }
        return manager
    }

    /** Installs another app's service (a stand-in from stubs/) for the given actions, as if its package were on the device. */
    fun install(service: ComponentName, vararg actions: String) {
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter().apply { actions.forEach(::addAction) })
    }

    /** A Binder in another process: queryLocalInterface finds nothing, so calls go through the Proxy and parcels. */
    fun remote(local: IBinder): IBinder = object : Binder() {
        override fun queryLocalInterface(descriptor: String) = null
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) = local.transact(code, data, reply, flags)
    }

    private val activities = mutableListOf<Intent>()
    private val running = mutableListOf<ServiceController<out Service>>()

    /** Runs the main looper and the started services until [done] holds (work also runs on background threads). */
    fun runUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            drain()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    private fun drain() {
        while (true) activities.add(shadowOf(app).nextStartedActivity ?: break)
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            // Bound intents are recorded too; one that no installed service serves is left alone.
            if (intent.component != null || app.packageManager.resolveService(intent, 0) != null) startService(intent)
        }
        // A service that stopped itself is destroyed, as the host does.
        running.filter { shadowOf(it.get()).isStoppedBySelf }.forEach { running.remove(it); it.destroy() }
    }

    /** Builds the service that the intent names or resolves to and gives it the start command. */
    fun startService(intent: Intent): Service {
        val name = intent.component?.className ?: app.packageManager.resolveService(intent, 0)!!.serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<Service>
        val controller = Robolectric.buildService(cls, intent).create().startCommand(0, 1)
        running.add(controller)
        return controller.get()
    }

    /** Takes the first started activity that [match] accepts. */
    fun takeActivity(timeoutMs: Long = 10_000, match: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        runUntil(timeoutMs) { found = activities.firstOrNull(match); found != null }
        activities.remove(found)
        return found!!
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent): T {
        val name = intent.component?.className ?: cls.name
        check(name == cls.name)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Opens a URI-module deep link as another app would, with the request in Base64. */
    fun deepLink(host: String, request: String) {
        val uri = Uri.parse("uriappclient://$host").buildUpon()
            .appendQueryParameter("request", Base64.encodeToString(request.toByteArray(), Base64.NO_WRAP))
            .appendQueryParameter("urlCallback", CALLBACK).build()
        val intent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(resolved) as Class<Activity>, intent).setup()
    }

    /** The answer opened on the caller's callback: the decoded response JSON and the query. */
    fun callback(timeoutMs: Long = 10_000): Pair<JSONObject, Uri> {
        val uri = takeActivity(timeoutMs) { it.data?.scheme == "testapp" }.data!!
        // The raw value: Base64 may hold '+', which a query decoder would turn into a space.
        val raw = uri.encodedQuery!!.split("&").first { it.startsWith("response=") }.removePrefix("response=")
        val json = String(Base64.decode(Uri.decode(raw), Base64.DEFAULT))
        return JSONObject(if (json.trim().startsWith("[")) "{\"list\":$json}" else json) to uri
    }

}
