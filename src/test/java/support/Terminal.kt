package support

import android.app.Activity
import android.content.Intent
import android.widget.Button
import br.com.jalvaro.orderservice.ui.activity.FeedbackActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The person testing at the emulator's screens.
 */
object Terminal {
    fun <T : Activity> open(cls: Class<T>): T =
        Host.launch(cls, Host.takeActivity { it.component?.className == cls.name })

    /** Answers the FeedbackActivity that [parent] started for its result, by clicking [button]. */
    fun feedback(parent: Activity, button: Int) {
        val intent: Intent = Host.takeActivity { it.component?.className == FeedbackActivity::class.java.name }
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        feedback.findViewById<Button>(button)!!.performClick()
        shadowOf(parent).receiveResult(intent, shadowOf(feedback).resultCode, shadowOf(feedback).resultIntent)
    }
}
