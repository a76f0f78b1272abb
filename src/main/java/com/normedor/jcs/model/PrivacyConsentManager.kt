/*
 * Stores the accepted privacy policy version in private SharedPreferences and compares it with a
 * hard-coded version string, so changing that string invalidates earlier consent; init must run
 * before the property or accept call, or prefs is uninitialized.
 */
package com.normedor.jcs.model

import android.content.Context
import android.content.SharedPreferences

object PrivacyConsentManager {
    private const val PREF_NAME = "normedor_privacy"
    private const val KEY_ACCEPTED_VERSION = "accepted_version"

    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /** 已同意的版本是否为当前隐私政策版本 */
    val hasAcceptedCurrentPolicy: Boolean
        get() = prefs.getString(KEY_ACCEPTED_VERSION, null) == "20260825"

    fun acceptCurrentPolicy() {
        prefs.edit().putString(KEY_ACCEPTED_VERSION, "20260825").apply()
    }
}
