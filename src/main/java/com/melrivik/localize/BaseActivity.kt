/*
 * Applies the stored app language to every subclass. The base context is wrapped in a
 * locale-configured context before creation, and onCreate applies the saved language code again.
 * GPSC.localManager must be non-null before any subclass attaches.
 */
package com.melrivik.localize

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.melrivik.GPSC
import com.melrivik.utils.GpscPrefManager

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var langCode =
            GpscPrefManager.getInstance(this).getStringPref("language_key")
        // A null or empty preference falls back to "en".
        if (langCode.isNullOrEmpty()) {
            langCode = "en"
        }
        Log.d("langCode", "langCode " + langCode)
        setNewLocale(langCode)
    }

    //attachBaseContext will be called before onCreate
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(GPSC.localManager!!.setLocale(base))
    }

    private fun resetTitle() {
        try {
            val info =
                packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            // A labelRes of 0 means the manifest gives no activity label, so the title is left as
            // it is.
            if (info.labelRes != 0) {
                setTitle(info.labelRes)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the attached context's configuration, which carries the chosen locale, into the
     * override so the locale is not reset. Only the override's own uiMode, such as night mode, is
     * kept.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }


    /*
       Set New Locale with context
     */
    fun setNewLocale(language: String): Boolean {
        // Applies the language through the manager, which also sets the JVM default locale; the
        // method always returns true.
        GPSC.localManager!!.setNewLocale(this, language)

        return true
    }
}
