/*
 * The failed branch of a check chain: it keeps the first failing value and message, ignores later
 * checks, and on `o` throws, logs or returns null as the verification mode says.
 */
package app.window

import android.util.Log
import com.bumptech.glide.e_2
import core.VerificationError

internal class FailedVerification<T : Any>(
    private val value: T,
    private val message: String,
    logger: VerificationLogger,
    private val verificationMode: ConfirmHandler,
) : e_2<T>() {
    // Drops the two innermost frames so the trace starts at the caller
    private val error = VerificationError(e_2.q(value, message))
        .apply { stackTrace = stackTrace.drop(2).toTypedArray() }


    /**
     * Once failed, later predicates are never run, so the first failure's message is the one
     * reported.
     */
    override fun A(
        message: String,
        predicate: (T) -> Boolean,
    ): e_2<T> {
        return this
    }

    /**
     * In THROW mode, the error built at construction is thrown, so its trimmed trace points at the
     * code that made this object.
     */
    override fun o(): T? {
        return when (verificationMode) {
            ConfirmHandler.THROW -> throw error
            ConfirmHandler.LOG -> {
                Log.d("g", e_2.q(value, message))
                null
            }
            ConfirmHandler.NONE -> null
        }
    }
}
