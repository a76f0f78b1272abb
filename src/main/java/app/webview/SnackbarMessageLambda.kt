package app.webview

import androidx.compose.material3.SnackbarHostState

class SnackbarMessageLambda(
    private val `$state`: SnackbarHostState,
    private val index: Int,
) {
    /**
     * Index 0 shows the first message. Every other index, negatives included, shows the second.
     */
    suspend operator fun invoke() {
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
