/*
 * Picks an area: it writes the captured AreaNode as the selection and clears the hover and pending
 * area states, so after a pick neither of those two points at any area.
 */
package app.editor;

import androidx.compose.runtime.MutableState;

import com.normedor.jcs.model.AreaNode;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SelectAreaAction implements Function0<Object> {
    public final AreaNode area;
    public final MutableState hoverArea;
    public final MutableState pendingArea;
    public final MutableState selectedArea;

    public SelectAreaAction(AreaNode area, MutableState selectedArea, MutableState hoverArea, MutableState pendingArea) {
        this.area = area;
        this.selectedArea = selectedArea;
        this.hoverArea = hoverArea;
        this.pendingArea = pendingArea;
    }

    @Override
    public final Object invoke() {
        // The selection is written first, before the other two states are cleared.
        this.selectedArea.setValue(this.area);
        this.hoverArea.setValue(null);
        this.pendingArea.setValue(null);
        return Unit.INSTANCE;
    }
}
