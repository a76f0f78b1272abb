/*
 * Holds the signed-in session in memory and mirrors each change to private SharedPreferences, with
 * the profile stored as Gson JSON. init also reloads the in-memory values from disk. It must run
 * before saveLoginInfo, setUserProfile or clear, which write through the lateinit prefs.
 */
package com.normedor.jcs.model

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The signed-in session: tokens, user id and profile, kept in SharedPreferences so a restart stays
 * signed in. The roles come from the profile's role codes.
 */
object SessionManager {
    private const val PREF_NAME = "normedor_session"
    private const val KEY_ACCESS_TOKEN = "access_token"
    private const val KEY_REFRESH_TOKEN = "refresh_token"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_PROFILE = "user_profile"

    /**
     * Set only by init; reading it before then throws.
     */
    private lateinit var prefs: SharedPreferences
    private val gson = Gson()

    var accessToken: String? = null
        private set
    var refreshToken: String? = null
        private set
    var userId: String? = null
        private set
    var userProfile: UserProfile? = null
        private set

    fun init(context: Context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        accessToken = prefs.getString(KEY_ACCESS_TOKEN, null)
        refreshToken = prefs.getString(KEY_REFRESH_TOKEN, null)
        userId = prefs.getString(KEY_USER_ID, null)
        // A stored profile is parsed back with Gson; with nothing stored, the profile stays null.
        userProfile = prefs.getString(KEY_PROFILE, null)?.let { gson.fromJson(it, UserProfile::class.java) }
    }

    fun saveLoginInfo(accessToken: String, refreshToken: String?, userId: String?) {
        this.accessToken = accessToken
        this.refreshToken = refreshToken
        this.userId = userId
        // A null refresh token or user id removes its key, so a later init reads null back.
        prefs.edit()
            .putString(KEY_ACCESS_TOKEN, accessToken)
            .putString(KEY_REFRESH_TOKEN, refreshToken)
            .putString(KEY_USER_ID, userId)
            .apply()
    }

    fun setUserProfile(profile: UserProfile) {
        userProfile = profile
        prefs.edit().putString(KEY_PROFILE, gson.toJson(profile)).apply()
    }

    fun isLogin(): Boolean = !accessToken.isNullOrEmpty()

    /**
     * False when no profile or no roles are loaded; a role matches only by its exact code.
     */
    private fun hasRole(code: String): Boolean = userProfile?.roles?.any { it.code == code } == true

    fun isDetectionManager(): Boolean = hasRole("detection_manager")

    fun isReportReviewer(): Boolean = hasRole("report_reviewer")

    fun clear() {
        accessToken = null
        refreshToken = null
        userId = null
        userProfile = null
        // Removes every key in this preferences file, the profile included.
        prefs.edit().clear().apply()
    }
}
