/*
 * Produces contexts whose resources use a chosen language. setLocale reads the saved language_key
 * preference, using "en" when it is missing or no context was given, while setNewLocale takes the
 * language as an argument. Both go through updateResources.
 */
package com.melrivik.localize

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log
import com.melrivik.utils.GpscPrefManager
import java.util.Locale

class LocalManager(private var context: Context?) {


    fun setLocale(c: Context): Context {
        return updateResources(c, getLanguage())
    }

    fun setNewLocale(c: Context, language: String): Context {
        persistLanguage(language)
        return updateResources(c, language)
    }

    private fun getLanguage(): String {
        var lan: String? = null
        if (context != null) {
            lan =
                    GpscPrefManager.getInstance(context!!).getStringPref("language_key")
        }
        if (lan == null) {
            lan = "en"
        }

        return lan
    }

    private fun persistLanguage(language: String) {
    }

    /**
     * Sets the process default locale, then copies the resources' configuration with the new
     * locale and returns a new context built from it. The passed context keeps its old
     * configuration.
     */
    private fun updateResources(context: Context, language: String?): Context {
        Log.e("LocalManager", "Language $language")

        val locale = language?.let {
            Locale(
                it
            )
        }
        Log.e("LocalManager", "locale $locale")
        if (locale != null) {
            Locale.setDefault(locale)
        }
        val res: Resources = context.resources
        val config = Configuration(res.getConfiguration())
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    companion object {
        fun getLocale(res: Resources): Locale {
            val config = res.configuration
            // Index 0 is the primary locale in the configuration's locale list.
            return config.locales[0]
        }
    }
}
