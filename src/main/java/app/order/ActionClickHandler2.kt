/*
 * Wraps a no-argument action as a one-argument callback; variant 0 discards the action's result
 * and returns Unit.
 */
package app.order

// 键盘动作/点击回调：执行给定的动作
class ActionClickHandler2(
    private val variant: Int,
    private val action: () -> Any?,
) : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        return when (variant) {
            0 -> {
                action()
                Unit
            }
            else -> action()
        }
    }
}
