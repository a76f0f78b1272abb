/*
 * Commits the text being typed as an overlay at the anchor point, then closes the text input. The
 * overlay is added only when an anchor exists and the text is not blank. The text, anchor and
 * visibility states are reset in every case.
 */
package app.editor;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class TextCommitAction implements Function0<Unit> {
    public final SnapshotStateList annotations;
    public final MutableState anchorState;
    public final SnapshotStateList draftList;
    public final long timestamp;
    public final MutableState textState;
    public final MutableState visibleState;

    public TextCommitAction(SnapshotStateList annotations, long timestamp, SnapshotStateList draftList, MutableState anchorState, MutableState textState, MutableState visibleState) {
        this.annotations = annotations;
        this.timestamp = timestamp;
        this.draftList = draftList;
        this.anchorState = anchorState;
        this.textState = textState;
        this.visibleState = visibleState;
    }

    @Override
    public final Unit invoke() {
        MutableState anchorState = this.anchorState;
        Offset anchor = (Offset) anchorState.getValue();
        MutableState textState = this.textState;
        if (anchor != null && !StringsKt.isBlank((String) textState.getValue())) {
            long position = anchor.getPackedValue();
            // Surrounding whitespace is trimmed before the text is stored: '  hi ' becomes 'hi',
            // while '   ' fails the blank check above and adds nothing.
            String text = StringsKt.trim((String) textState.getValue()).toString();
            this.annotations.add(new TextOverlay(position, this.timestamp, text));
            // draftList is emptied only when an overlay was actually added.
            this.draftList.clear();
        }
        textState.setValue("");
        anchorState.setValue(null);
        this.visibleState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
