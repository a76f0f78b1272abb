/*
 * Collects the names of up to three area selections and hands them to a three-argument callback as
 * strings. Each MutableState is read when invoke runs, not when the object is built, so the
 * callback gets the current start, end and, when includeSecondary is true, middle area.
 */
package app.editor;

import androidx.compose.runtime.MutableState;

import com.normedor.jcs.model.AreaNode;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class AreaNamesCallback implements Function0<Object> {
    public final boolean includeSecondary;
    public final MutableState middleArea;
    public final Function3 onResult;
    public final MutableState startArea;

    public AreaNamesCallback(boolean includeSecondary, Function3 onResult, MutableState startArea, MutableState endArea, MutableState middleArea) {
        this.includeSecondary = includeSecondary;
        this.onResult = onResult;
        this.startArea = startArea;
        this.endArea = endArea;
        this.middleArea = middleArea;
    }

    public final MutableState endArea;

    @Override
    public final Object invoke() {
        AreaNode areaNode = (AreaNode) this.startArea.getValue();
        String middleName = "";
        String startName;
        // A missing node and a node whose name is null both give the empty string, so onResult
        // never receives null for the start name; the end name below follows the same rule.
        if (areaNode == null || (startName = areaNode.getName()) == null) {
            startName = "";
        }
        AreaNode areaNode2 = (AreaNode) this.endArea.getValue();
        String endName;
        if (areaNode2 == null || (endName = areaNode2.getName()) == null) {
            endName = "";
        }
        // With includeSecondary false the middle state is not read at all and middleName stays
        // empty, even if an area is set there.
        if (this.includeSecondary) {
            AreaNode areaNode3 = (AreaNode) this.middleArea.getValue();
            if (areaNode3 != null) {
                String name = areaNode3.getName();
                if (name != null) {
                    middleName = name;
                }
            }
        }
        // Arguments go out in the order start, end, middle, matching the order of the state fields
        // read above.
        this.onResult.invoke(startName, endName, middleName);
        return Unit.INSTANCE;
    }
}
