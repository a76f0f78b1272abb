package callbacks

/** Dismiss callbacks picked by [kind]; 9 ignores the request, so the loading HUD stays up. */
class DismissLambda(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            9 -> Unit
        }
    }
}
