/*
 * Finishes a freehand path: the points gathered in pathState become a PenStroke stamped with the
 * captured timestamp and appended to resultList, and pathState is then emptied for the next
 * gesture.
 */
package app.editor;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CommitPathAction implements Function0<Unit> {
    public final SnapshotStateList resultList;
    public final long timestamp;
    public final SnapshotStateList pathList;
    public final MutableState pathState;

    public CommitPathAction(SnapshotStateList resultList, long timestamp, SnapshotStateList pathList, MutableState pathState) {
        this.resultList = resultList;
        this.timestamp = timestamp;
        this.pathList = pathList;
        this.pathState = pathState;
    }

    @Override
    public final Unit invoke() {
        MutableState pathState = this.pathState;
        // A path needs at least two points; an empty or one-point path, such as a bare tap, adds
        // nothing and leaves pathList as it is.
        if (((List) pathState.getValue()).size() > 1) {
            List points = (List) pathState.getValue();
            this.resultList.add(new PenStroke(this.timestamp, points));
            this.pathList.clear();
        }
        // Runs on both branches, so a discarded path is cleared as well.
        pathState.setValue(CollectionsKt.emptyList());
        return Unit.INSTANCE;
    }
}
