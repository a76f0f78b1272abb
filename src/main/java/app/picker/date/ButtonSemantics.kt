/*
 * Gives a picker item button semantics: its role, a built description, its selected state and its
 * row in a one-column collection. No property is set while selectedKey is null.
 */
package app.picker.date

import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected

class ButtonSemantics(
    private val selectedKey: Any?,
    private val label: String?,
    private val contentDescription: String?,
    private val selected: Boolean,
    private val index: Int
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (selectedKey != null) {
            receiver.role = Role.Button
            receiver.contentDescription = buildContentDescription(label, contentDescription)
            receiver.selected = selected
            // The arguments are row index, row span, column index and column span, so each item
            // fills one row at index in column 0.
            receiver.collectionItemInfo = CollectionItemInfo(index, 1, 0, 1)
        }
    }
}
