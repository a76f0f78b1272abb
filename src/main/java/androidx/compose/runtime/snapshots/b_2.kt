package androidx.compose.runtime.snapshots

import android.net.Uri

/**
 * The photo picker's result callbacks: kinds 1 and 3 get one URI or null (a cancel), kinds 2 and 4
 * a list; each hands [onResult] the picked URIs, an empty list when nothing was picked.
 */
class b_2(private val onResult: (List<Uri>) -> Unit, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            1, 3 -> onResult(listOfNotNull(p1 as Uri?))
            else -> onResult((p1 as List<Uri>?) ?: emptyList())
        }
    }
}
