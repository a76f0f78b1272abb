/*
 * A RuntimeException that carries a v_2 value along with an optional message.
 */
package app.fragment

import r3.v_2

class FragmentException(
    val fragment: v_2,
    message: String?
) : RuntimeException(message)
