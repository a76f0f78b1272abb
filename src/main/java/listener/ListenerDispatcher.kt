/*
 * Dispatches each accepted value by originalTag: forwarding it to a listener held in target,
 * passing a font result to a surface handler, or, for any other tag, delivering it to the
 * listeners FontRequestRegistry keeps under the key in target.
 */
package listener

import fonts.FontRequestRegistry
import fonts.FontResult

class ListenerDispatcher(
    @JvmField var target: Any?,
    @JvmField val originalTag: Int
) : callback.Listener {

    override fun accept(value: Any?) {
        when (originalTag) {
            0 -> {
                val target = target as callback.Listener?
                    ?: throw NullPointerException("Listener is not set.")
                target.accept(value)
            }
            1 -> {
                // A null value is replaced with FontResult(-3), so the handler always receives a
                // result.
                val fontResult = value as FontResult? ?: FontResult(-3)
                (target as camera.SurfaceNodeHandler).applyFontResult(fontResult)
            }
            else -> {
                val fontResult = value as FontResult?
                val key = target as String?
                var listeners: ArrayList<callback.Listener>? = null
                // Listeners are removed under the lock and called after it is released, so each
                // waiting list is delivered once and callbacks never run while the lock is held.
                synchronized(FontRequestRegistry.lock) {
                    val pendingListeners = FontRequestRegistry.pending
                    val foundListeners = pendingListeners[key]
                    if (foundListeners != null) {
                        pendingListeners.remove(key)
                        listeners = foundListeners
                    }
                }
                listeners?.forEach { listener ->
                    listener.accept(fontResult)
                }
            }
        }
    }

    constructor() : this(null, 0)
}
