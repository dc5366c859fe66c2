/*
 * Provides the shared base for the app's activities. onCreate starts a background coroutine that
 * passes the terminal settings from infoManager to crash-report setup, then inflates the base
 * layout and adds a centered, tinted, indeterminate progress bar to it. The event tracker, info
 * manager and coroutine scope are lazy, so each is built from AppComponents the first time
 * onCreate or a subclass uses it. Subclasses can report a failure back to their caller through
 * sendErrorResponse, which opens the callback URL with an error payload and then finishes the
 * activity.
 */
package com.brinono.lio.uriappclient.activities

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import cielo.sdk.info.InfoManager
import cielo.sdk.monitoring.EventTracker
import com.brinono.lio.uriappclient.R
import com.brinono.lio.uriappclient.domain.ErrorResponse
import com.brinono.lio.uriappclient.infrastructure.AppComponents
import com.brinono.lio.uriappclient.infrastructure.RESPONSE_DATA
import com.brinono.lio.uriappclient.infrastructure.checkAndStartActivity
import com.brinono.lio.uriappclient.infrastructure.errorResponseSerializer
import com.brinono.lio.uriappclient.infrastructure.setCrashReportsUserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseActivity : Activity() {

    protected val eventTracker: EventTracker by lazy {
        AppComponents.provideEventTracker()
    }

    protected val infoManager: InfoManager by lazy {
        AppComponents.provideInfoManager()
    }

    private val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(AppComponents.provideDefaultDispatcher())
    }

    /**
     * Assigned in onCreate right after setContentView; buildProgressBar reads it, so it must be
     * called only after that assignment.
     */
    private lateinit var mainLayout: RelativeLayout


    /**
     * The URI is built by appending "?", the RESPONSE_DATA name, "=" and the serialized
     * GENERIC_ERROR payload to urlCallback. It is opened as a VIEW intent through
     * checkAndStartActivity.
     */
    protected fun sendErrorResponse(errorMessage: String, urlCallback: String) {
        // The callback URL gets a single "response" query parameter carrying the serialized error,
        // with GENERIC_ERROR.
        val returnUri = "$urlCallback?$RESPONSE_DATA=${errorResponseSerializer(ErrorResponse.GENERIC_ERROR, errorMessage)}"

        val returnIntent = Intent(Intent.ACTION_VIEW, Uri.parse(returnUri))
        // CLEAR_TOP: if the target activity is already in the task, the activities above it are
        // removed instead of a new copy being stacked on top.
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        checkAndStartActivity(this, returnIntent)

        // Finishing the task
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Trying to configure Crash reporting setup with device's information.
        coroutineScope.launch {
            setCrashReportsUserInfo(infoManager.getSettings(this@BaseActivity))
        }

        setContentView(R.layout.activity_uriapp_base)
        // The layout must contain a view with id mainLayout, or the !! throws here before the
        // progress bar is built.
        mainLayout = findViewById(R.id.mainLayout)!!
        buildProgressBar()
    }

    private fun buildProgressBar() {
        val progressBar = ProgressBar(applicationContext, null, android.R.attr.progressBarStyleInverse)
        val colors = ContextCompat.getColor(applicationContext, R.color.cieloBlue)
        progressBar.indeterminateTintList = ColorStateList.valueOf(colors)
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        progressBar.layoutParams = params
        mainLayout.addView(progressBar)
    }

}
