package app.webview

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.share.Failure
import app.share.WeChatShare
import com.google.gson.JsonObject
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A page's JSON action, launched; kind 0 (ShareWxFriends) shares the mini-program page of the
 * params (path, title, description, thumbUrl) to WeChat and tells the user why when it could not.
 */
class JsonActionCoroutine(
    private val context: Context,
    private val json: JsonObject?,
    private val snackbarHostState: SnackbarHostState,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val path = getJsonString(json, "path")
        val thumbUrl = getJsonString(json, "thumbUrl")
        val result = if (thumbUrl.isBlank()) {
            WeChatShare.shareMiniProgram(context, path, getJsonString(json, "title"), getJsonString(json, "description"))
        } else {
            WeChatShare.shareMiniProgram(context, path, getJsonString(json, "title"), getJsonString(json, "description"), thumbUrl)
        }
        if (result is Failure) snackbarHostState.showSnackbar(result.message)
    }
}
