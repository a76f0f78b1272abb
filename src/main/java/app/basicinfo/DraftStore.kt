/*
 * Stores drafts in one private preference file, cached after first access, and deletes a draft by
 * the key built from its id.
 */
package app.basicinfo

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

object DraftStore {
    val gson = Gson()
    var draftPrefs: SharedPreferences? = null

    // Lazily opens and caches the drafts preference file.
    fun preferences(context: Context): SharedPreferences {
        return draftPrefs ?: context.applicationContext.getSharedPreferences(
            "basic_info_drafts",
            Context.MODE_PRIVATE
        ).also { draftPrefs = it }
    }

    /**
     * Id 7 gives the key basic_info_draft_7.
     */
    fun draftKey(draftId: Long): String = "basic_info_draft_$draftId"

    fun clearDraft(context: Context, draftId: Long) {
        // apply writes the removal to disk asynchronously.
        preferences(context).edit().remove(draftKey(draftId)).apply()
    }
}
