package app.info

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.basicinfo.BasicInfoFieldCallback
import app.basicinfo.BasicInfoScreen
import app.basicinfo.ToggleFieldAction
import app.basicinfo.requiredColor
import app.basicinfo.textColor

// The registration card's pieces (app.order.ScreenLambda kind 1) under the names it uses.

typealias InfoFieldCallback = BasicInfoFieldCallback

typealias RadioToggleAction = ToggleFieldAction

val LabelColor = textColor

val RequiredColor = requiredColor

/** The certificate's pages as photo slots, three a row: (key, address) paired with its title. */
@Composable
fun PagePhotoSection(
    pages: List<Pair<String, String>>,
    titles: List<String>,
    onAdd: (String, String) -> Unit,
    onRemove: (String) -> Unit
) {
    for (row in pages.zip(titles) { (key, url), title -> Triple(key, url, title) }.chunked(3)) {
        BasicInfoScreen.PhotoGrid(row, onAdd, onRemove)
    }
}

/**
 * A page slot tapped: a filled one opens its preview in [url]; an empty one names its field in
 * [field] and the photo's title in [title], and asks for a photo source through [visible].
 */
class PagePhotoCallback(
    private val url: MutableState<*>,
    private val field: MutableState<*>,
    private val title: MutableState<*>,
    private val visible: MutableState<*>,
    private val kind: Int
) : (String, String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(key: String, photo: String) {
        if (photo.isNotBlank()) {
            (url as MutableState<String?>).value = photo
        } else {
            (field as MutableState<String?>).value = key
            (title as MutableState<String?>).value = "登记证"
            (visible as MutableState<Boolean>).value = true
        }
    }
}

/** One of a few choices given as (label, value) pairs; [selected] is the current value. */
@Composable
fun RadioOptionField(label: String, required: Boolean, options: List<Pair<String, String>>, selected: String, onSelect: (String) -> Unit) =
    BasicInfoScreen.InlineRadioFormRow(label, required, options.map { (text, value) -> value to text }, selected, onSelect)
