/*
 * Extension helpers on View, Context and Activity for visibility, starting activities, toasts,
 * connectivity checks, hiding the keyboard and tinting the status bar. Each helper stands alone,
 * except setStatusBarColor, which uses isColorDark to pick the contrast of the status bar icons.
 */
package com.melrivik.kotlin.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * With the default requestCode of 0 the call goes through startActivityForResult; only an explicit
 * null starts the activity without expecting a result.
 */
fun Activity.startActivityCustom(intent: Intent, requestCode : Int? = 0) {
    if (requestCode != null) {
        startActivityForResult(intent, requestCode)
    } else {
        startActivity(intent)
    }
}

fun Context.toastInfo(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.isNetworkAvailable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // This is null when there is no active network, and then the legacy check below decides.
    val actNw = cm.getNetworkCapabilities(cm.activeNetwork)
    if (actNw != null) {
        when {
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
        }
    }
    // Fall back to the legacy network info
    return cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected

}
fun Context.hideKeyboardFrom(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.isColorDark(color: Int): Boolean {
    // Perceived darkness from weighted RGB: white gives 0, black gives 1, and mid grey
    // (128,128,128) gives about 0.498, so it counts as light.
    val darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
    if (darkness < 0.5) {
        return false
    }
    return true
}
fun Activity.setStatusBarColor(color: Int) {
    val flags = window?.decorView?.systemUiVisibility
    if (flags != null) {
        // A dark background clears the light-status-bar flag so the icons draw light; a light
        // background sets it so the icons draw dark.
        window?.decorView?.systemUiVisibility = if (isColorDark(color)) {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    window?.statusBarColor = color
}
