/*
 * Stores the newest template id in a private preferences file of its own. Each save overwrites
 * NEW_TEMPLATE_ID, and the edit is applied asynchronously.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class TemplateSettings(
    context: Context
) : TemplateIdSink {

    val prefs: SharedPreferences = context.getSharedPreferences(
        "TemplatesPreferenceSettings",
        Context.MODE_PRIVATE
    )

    val preferences: SharedPreferences
        get() = prefs

    fun saveTemplateId(id: String) {
        prefs.edit {
            putString("NEW_TEMPLATE_ID", id)
        }
    }
}
