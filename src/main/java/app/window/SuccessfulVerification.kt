/*
 * The passing branch of a check chain: each predicate that holds keeps this object, and the first
 * one that fails hands its message to a `FailedVerification`.
 */
package app.window

import com.bumptech.glide.e_2

internal class SuccessfulVerification<T : Any>(
    private val value: T,
    private val verificationMode: ConfirmHandler,
    private val logger: VerificationLogger,
) : e_2<T>() {

    override fun A(
        message: String,
        predicate: (T) -> Boolean,
    ):e_2<T> {
        return if (predicate(value)) {
            this
        } else {
            FailedVerification(value, message, logger, verificationMode)
        }
    }

    /**
     * Every predicate so far has held, so the value is returned.
     */
    override fun o(): T? = value
}
