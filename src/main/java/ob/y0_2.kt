/*
 * Abstract w_2 subtype that is also Closeable, so use blocks close it.
 */
package ob

import java.io.Closeable

abstract class y0_2 : w_2(), Closeable, AutoCloseable
