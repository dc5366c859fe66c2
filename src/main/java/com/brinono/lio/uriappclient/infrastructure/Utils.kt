package com.brinono.lio.uriappclient.infrastructure

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log
import cielo.orders.domain.Settings
import com.brinono.lio.uriappclient.activities.MainActivity
import com.brinono.lio.uriappclient.domain.ErrorResponse
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.google.gson.Gson

// Response data to return in URI
const val RESPONSE_DATA: String = "response"
const val URL_CALLBACK_KEY = "urlCallback"

const val SUCCESS_RESPONSE = "responsecode=0"

/**
 * Serializes an ErrorResponse to JSON and encodes it as base64.
 */
fun errorResponseSerializer(errorResponse: ErrorResponse): String {

    // Kotlin's toByteArray encodes as UTF-8. Base64.DEFAULT wraps long output with line breaks, so
    // a large error can give a multi-line string.
    val encodedMessage = Gson().toJson(errorResponse).toByteArray()
    return Base64.encodeToString(encodedMessage, Base64.DEFAULT)
}

/**
 * Creates base64 error response string to be return in the URI.
 */
fun errorResponseSerializer(errorCode: Int, errorMessage: String): String {
    return errorResponseSerializer(ErrorResponse(errorCode, errorMessage))
}

/**
 * Check if context has intent-filter to receive intent to start for result
 * @param context Context to start the activity
 * @param intent Intent to start by context
 *
 */
fun checkAndStartActivity(context: Context, intent: Intent) {
    if (checkIntentAvailable(context, intent)) {
        Log.i(MainActivity.TAG, "Starting Intent Activity")
        // Needed because context may not be an Activity; starting an activity from any other
        // context without this flag throws.
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } else {
        Log.e(MainActivity.TAG, "Activity is not available.")
    }
}

/**
 * Check if has intent-filter to receive an intent component
 * @param ctx Context to verify if has the action
 * @param intent Intent like `MyActivity::class.java`
 */
fun checkIntentAvailable(ctx: Context, intent: Intent): Boolean {
    // MATCH_DEFAULT_ONLY keeps only activities declaring CATEGORY_DEFAULT, the ones startActivity
    // can resolve for an implicit intent.
    val list = ctx.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return list.size > 0
}


/**
 * Sets user information for crash reports in Firebase Crashlytics.
 */
fun setCrashReportsUserInfo(settings: Settings): Result<FirebaseCrashlytics> {
    // Any exception inside becomes a failed Result instead of propagating to the caller.
    return runCatching {
        val merchantCode = settings.merchantCode
        val logicNumber = settings.logicNumber

        val crashlytics = Firebase.crashlytics

        // For merchant code 123 and logic number 45 the id is "123-45".
        crashlytics.setUserId("$merchantCode-$logicNumber")

        crashlytics.setCustomKeys {
            key("Merchant-Id", merchantCode)
            key("Terminal-Id", logicNumber)
        }

        crashlytics
    }
}
