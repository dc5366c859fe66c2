package cielo.sdk.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import com.google.gson.Gson
import java.io.File
import java.util.UUID

/**
 * Saves the bitmap as a PNG in the app's own Downloads folder; null when there is no such folder.
 */
fun Bitmap.saveToDownloads(context: Context): Uri? {
    val folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return null
    val file = File(folder, "print-${UUID.randomUUID()}.png")
    file.outputStream().use { compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
}

fun Uri.toFile(context: Context): File? = path?.let { File(it) }

fun Any.toJsonString(): String = Gson().toJson(this)
