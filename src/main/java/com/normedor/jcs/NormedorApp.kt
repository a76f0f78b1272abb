/*
 * Sets up process-wide state before any activity starts: it publishes itself as instance, forces
 * light mode, builds the shared OkHttpClient and then the Retrofit that uses it in ApiClient, and
 * initializes the session, privacy consent and status dictionary managers. MainActivity depends on
 * this order, since it reads instance and PrivacyConsentManager in its own onCreate.
 */
package com.normedor.jcs

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.normedor.jcs.model.PrivacyConsentManager
import com.normedor.jcs.model.SessionManager
import com.normedor.jcs.model.StatusDictManager
import java.util.concurrent.TimeUnit
import network.ApiClient
import network.AuthInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import androidx.startup.AppInitializer

class NormedorApp : Application() {

    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws because it is lateinit, and only this
         * class can set it.
         */
        lateinit var instance: NormedorApp
            private set
    }

    // 当前 MainActivity 引用
    var mainActivity: MainActivity? = null

    override fun onCreate() {
        super.onCreate()
        // Set straight after super.onCreate so everything initialized below can already reach it.
        instance = this

        AppInitializer.getInstance(this)

        // 固定使用浅色模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // 初始化全局 OkHttpClient
        ApiClient.okHttpClient = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(AuthInterceptor())
            .build()

        // 初始化 Retrofit; the system property api.baseUrl points it at another server
        ApiClient.retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("api.baseUrl", "https://api.service.example/admin-api/"))
            .client(ApiClient.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // 初始化会话管理器
        SessionManager.init(this)

        // 初始化隐私协议管理器
        PrivacyConsentManager.init(this)

        // 初始化状态字典管理器
        StatusDictManager.init(this)
    }
}
