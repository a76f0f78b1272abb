/*
 * Builds a language-to-URL lookup for an order's report, whose source is chosen by the kind code.
 */
package app.order

import com.normedor.jcs.model.VehicleOrderPageItem

internal fun interface ReportUrlProvider {
    fun urlForLanguage(language: String): String?
}

internal fun reportUrlProvider(
    item: VehicleOrderPageItem,
    kind: Int,
): ReportUrlProvider = ReportUrlProvider { language ->
    when (kind) {
        // Kind 0 uses stored PDF links, and any unlisted language falls back to the zh one.
        0 -> when (language) {
            "ru" -> item.ruPdfUrl
            "ar" -> item.arPdfUrl
            "en" -> item.enPdfUrl
            else -> item.zhPdfUrl
        }

        else -> item.id?.let { orderId ->
            val reportPath = if (item.vehicleType == 2) "new-energy" else "car"
            "https://inspection.example/app/#/pages/vendor/inspection-report/" +
                "$reportPath?orderId=$orderId&language=$language"
        }
    }
}
