/*
 * Stores the arguments for one of two no-argument actions in four untyped slots and casts them
 * back by kind when invoked: kinds 0 and 1 pass a WebView, back callback, NavController and
 * boolean state to handleBackPress, while any other kind launches a snackbar coroutine on the
 * given scope.
 */
package app.webview

import android.content.Context
import android.webkit.WebView
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NavigationActionLambda private constructor(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?
) : Function0<Unit> {
    constructor(
        view: WebView,
        onBack: () -> Unit,
        navController: NavController,
        state: MutableState<*>,
        kind: Int
    ) : this(kind, view, onBack, navController, state)

    /**
     * Always builds kind 2, so the slots hold message, scope, snackbar host and context in that
     * order.
     */
    constructor(
        message: String?,
        scope: CoroutineScope,
        snackbarHostState: SnackbarHostState,
        context: Context
    ) : this(2, message, scope, snackbarHostState, context)

    override fun invoke() {
        when (kind) {
            @Suppress("UNCHECKED_CAST")
            0, 1 -> handleBackPress(
                firstArg as WebView,
                secondArg as () -> Unit,
                thirdArg as NavController,
                fourthArg as MutableState<Boolean>
            )

            else -> {
                val message = firstArg as String?
                val scope = secondArg as CoroutineScope
                val snackbarHostState = thirdArg as SnackbarHostState
                val context = fourthArg as Context
                // A null, empty or whitespace-only message, e.g. "  ", goes to
                // SnackbarNoticeLambda instead of being shown as text.
                if (message != null && !message.isBlank()) {
                    scope.launch(block = SnackbarMessageLambda(context, message, snackbarHostState, null, 1))
                } else {
                    scope.launch(block = SnackbarNoticeLambda(snackbarHostState, null, 1))
                }
            }
        }
    }
}
