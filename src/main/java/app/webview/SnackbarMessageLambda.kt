/*
 * Runs as a suspend block in a coroutine scope that shares a mini-program page to WeChat. Through
 * its no-argument invoke, it instead shows one of two fixed snackbar messages chosen by index.
 */
package app.webview

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.share.Failure
import app.share.WeChatShare
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SnackbarMessageLambda(
    private val `$state`: SnackbarHostState,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Set only by the secondary constructor. invoke(scope) dereferences both with !!, so an
     * instance built with the primary constructor fails there.
     */
    private var context: Context? = null
    private var path: String? = null

    /** The report viewer's share, launched: sends mini-program page [path] to WeChat. */
    constructor(context: Context, path: String, state: SnackbarHostState, completion: Continuation<*>?, index: Int) :
        this(state, index) {
        this.context = context
        this.path = path
    }

    /** Shares, and tells the user why when it could not. */
    override suspend fun invoke(scope: CoroutineScope) {
        val result = WeChatShare.shareMiniProgram(context!!, path!!)
        if (result is Failure) `$state`.showSnackbar(result.message)
    }

    suspend operator fun invoke() {
        // Index 0 selects the first message; any other index selects the second.
        when (index) {
            0 -> {
                `$state`.showSnackbar(message = "\u65e0\u6cd5\u6253\u5f00\u76f8\u673a")
            }

            else -> {
                `$state`.showSnackbar(message = "\u6ca1\u6709\u53ef\u5206\u4eab\u7684\u5185\u5bb9")
            }
        }
    }
}
