package androidx.compose.ui.text.font

import com.normedor.jcs.model.StoreAuditor

/**
 * The app's lazy-list key functions, which the shrinker moved into this package; [kind] picks one.
 * Kind 19 (ActionLambda 6): the dispatch sheet's auditor row is keyed by the auditor's id.
 */
class a_2(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        19 -> (p1 as StoreAuditor).auditorId
        else -> throw IllegalArgumentException("a_2 kind $kind")
    }
}
