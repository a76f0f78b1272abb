/*
 * Wraps a name and passes the shared DefaultKey to its base class. Equality and hashing use only
 * the name, so two instances with equal names are equal.
 */
package ob

class CoroutineName(val name: String) : pa.a_2(DefaultKey) {

    companion object {
        @JvmField
        val DefaultKey = f1_2()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoroutineName) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "CoroutineName($name)"
    }

}
