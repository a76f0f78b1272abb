package network

import com.normedor.jcs.model.SessionManager
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the signed-in user's access token to every request as `Authorization: Bearer <token>`. */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = SessionManager.accessToken
        if (token.isNullOrEmpty()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
