/*
 * Checks under Robolectric that the package's launcher intent targets MainActivity. It also checks
 * that, once set up, that activity shows its welcome text with the expected string.
 */
package br.com.jalvaro.orderservice

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import br.com.jalvaro.orderservice.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherOpensTheHomeScreen() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // getLaunchIntentForPackage resolves the manifest's launcher activity. The !! makes a
        // missing launcher entry fail here.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        // setup() runs create, start, resume and visible, so the view lookup below finds an
        // attached view.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val welcome = activity.findViewById<TextView>(R.id.welcome_text)!!
        assertEquals(View.VISIBLE, welcome.visibility)
        assertEquals(activity.getString(R.string.bem_vindo_a_cielolio), welcome.text.toString())
    }
}
