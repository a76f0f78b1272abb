/*
 * Routes a selected URL to the view model: updateUrl when direct is true, otherwise updateFieldUrl
 * keyed by label.
 */
package app.basicinfo

internal class UrlClickListener(
    private val direct: Boolean,
    private val handler: BasicInfoViewModel,
    private val label: String
) : (String) -> Unit {
    override fun invoke(url: String) {
        if (direct) {
            handler.updateUrl(url)
        } else {
            handler.updateFieldUrl(label, url)
        }
    }
}
