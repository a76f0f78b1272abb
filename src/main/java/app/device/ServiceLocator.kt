/*
 * Singleton that looks up services by class through the w1 in all; all must be assigned before
 * resolveService, or the lateinit read throws.
 */
package app.device

import e0.j_2
import g1.a_2
import o0.i0_2
import o0.s1_2
import o0.u1
import o0.w1

object ServiceLocator {

    init {
        u1.c.a.a(
            j_2.o(),
            i0_2(
                a_2(2),
                1
            )
        )
    }

    @Volatile
    lateinit var all: w1

    @JvmStatic
    fun resolveService(serviceClass: Class<*>): s1_2? = all.b(serviceClass)
}
