/*
 * Checks, under Robolectric, that LocalManager.setLocale on the application context returns a
 * context whose resources report the language saved under GpscPrefManager.LANGUAGE_KEY, here "gu",
 * and that R.string.app_name maps to the entry name app_name.
 */
package com.melrivik.localize;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.melrivik.R;
import com.melrivik.utils.GpscPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalManagerTest {

    @Test
    public void setLocaleUsesTheStoredLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        // Stored first, so the preference already holds "gu" when LocalManager is built and
        // setLocale runs.
        GpscPrefManager.getInstance(app).saveStringPref(GpscPrefManager.LANGUAGE_KEY, "gu");

        Context localized = new LocalManager(app).setLocale(app);

        assertEquals("gu", LocalManager.Companion.getLocale(localized.getResources()).getLanguage());
        // the committed R.java is the app's R: its ids are the built resource table's
        assertEquals("app_name", app.getResources().getResourceEntryName(R.string.app_name));
    }
}
