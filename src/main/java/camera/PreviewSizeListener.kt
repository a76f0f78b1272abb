/*
 * When a configuration update arrives, rebuilds the session's config for the fixed preview size,
 * wraps it through ListFactory, installs it on the session and then refreshes the session.
 */
package camera

import android.util.Size
import factory.ListFactory
import logging.Logger
import results.ResultData
import results.ResultListener

class PreviewSizeListener(@JvmField val session: CaptureSession, @JvmField val previewSize: Size) : ResultListener {
    override fun onConfigUpdated(config: ResultData) {
        Logger.createVersionedProxy(1, "<unused var>")

        val newBuilder = session.selectConfig(previewSize)
        val finalConfig = newBuilder.build()

        val provider = ListFactory.wrap(finalConfig)
        session.updateConfig(provider)
        session.refresh()
    }
}
