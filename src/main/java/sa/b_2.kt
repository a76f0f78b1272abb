/*
 * Exposes an array of enum entries as a read-only random-access list whose size and get come
 * straight from the array. contains and indexOf pass the element's ordinal and the array to q_2.r0
 * and compare the result with the element by identity, without scanning. lastIndexOf reuses
 * indexOf, so both give that ordinal or -1.
 */
package sa

import java.io.Serializable
import java.util.RandomAccess
import ma.f_2
import ma.q_2

class b_2<E : Enum<E>>(entries: Array<E>) :
    f_2<E>(),
    a_2<E>,
    RandomAccess,
    Serializable {
    @JvmField
    val a: Array<E> = entries

    override val size: Int get() = a.size

    override fun get(index: Int): E {
        f_2.Companion.a(index, a.size)
        return a[index]
    }

    // An enum is contained only if the entry at its ordinal is that very constant
    override fun contains(element: E): Boolean {
        val ordinal = element.ordinal
        return (q_2.r0(ordinal, a) === element)
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (q_2.r0(ordinal, a) === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)
}
