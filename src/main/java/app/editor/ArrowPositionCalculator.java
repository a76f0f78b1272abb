/*
 * On invoke, selects the plate tool, clears four other states and makes sure a plate shape exists
 * in the arrow state. With no plate yet, it takes the stored bitmap or creates and stores a new
 * one. It then centres a rectangle with the bitmap's proportions at 32% of the canvas width. An
 * existing confirmed plate keeps its place and is only re-copied with false as its middle
 * argument.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.Density;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.VectorConvertersKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ArrowPositionCalculator implements Function0<Unit> {

    public final Context context;

    public final Density density;

    public final MutableState plateState;

    public final MutableState secondState;

    public final MutableState thirdState;

    public final MutableState fourthState;

    public final MutableState fifthState;

    public final MutableState arrowState;

    public final MutableState bitmapState;

    public final MutableState sizeState;

    public ArrowPositionCalculator(Context context2, Density density2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8) {
        this.context = context2;
        this.density = density2;
        this.plateState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;
        this.arrowState = mutableState6;
        this.bitmapState = mutableState7;
        this.sizeState = mutableState8;
    }

    @Override
    public final Unit invoke() {
        MutableState mutableState = this.plateState;
        Context context2 = this.context;
        Density density2 = this.density;
        MutableState mutableState2 = this.sizeState;
        EditTool plate = EditTool.Plate;
        mutableState.setValue(plate);
        // These resets run before any early return, so the tool switch and the clearing happen
        // even when no plate can be placed.
        this.secondState.setValue(null);
        this.thirdState.setValue(null);
        this.fourthState.setValue(null);
        this.fifthState.setValue(null);
        MutableState mutableState3 = this.arrowState;
        PlateState existing = (PlateState) mutableState3.getValue();
        if (existing == null) {
            MutableState mutableState4 = this.bitmapState;
            Bitmap bitmap = (Bitmap) mutableState4.getValue();
            // The bitmap is stored back before the size check, so a created logo bitmap, density
            // times 480 pixels in size, is reused on later calls.
            Bitmap bitmap2 = bitmap == null ? ImageCompressUtils.createLogoBitmap(context2, (int) (density2.getDensity() * 480)) : bitmap;
            mutableState4.setValue(bitmap2);
            long size = ImageEditorKt.readSize(mutableState2);
            float sw = Float.intBitsToFloat((int) (size >> 32));
            // If the canvas has no width yet (not above zero), the plate stays unset, and a later
            // call can place it.
            if (sw <= 0.0f) {
                return Unit.INSTANCE;
            }
            float sh = Float.intBitsToFloat((int) (size & 4294967295L));
            if (sh > 0.0f) {
                // The height is clamped to at least 1 so that a zero-height bitmap cannot cause a
                // division by zero.
                float arrowAspect = (((float) bitmap2.getWidth()) * 1.0f) / ((float) (bitmap2.getHeight() >= 1 ? bitmap2.getHeight() : 1));
                float widthPx = sw * 0.32f;
                float heightPx = widthPx / arrowAspect;
                float f = 2;
                // Example: a 1000 by 800 canvas and a 200 by 100 bitmap give aspect 2, width 320
                // and height 160, so left is 340, top 320, right 660 and bottom 480.
                float left = (sw - widthPx) / f;
                float top = (sh - heightPx) / f;
                float right = widthPx + left;
                float bottom = top + heightPx;
                // Each corner is boxed through the library's Offset converter, the one route from
                // Java to a boxed Offset.
                Function1<AnimationVector2D, Offset> toOffset = VectorConvertersKt.getVectorConverter(Offset.Companion).getConvertFromVector();
                // Corners run clockwise from top-left: top-left, top-right, bottom-right,
                // bottom-left. Both flags of the new plate start false.
                mutableState3.setValue(new PlateState(CollectionsKt.listOf(new Offset[]{
                        toOffset.invoke(new AnimationVector2D(left, top)),
                        toOffset.invoke(new AnimationVector2D(right, top)),
                        toOffset.invoke(new AnimationVector2D(right, bottom)),
                        toOffset.invoke(new AnimationVector2D(left, bottom))}), false, false));
            }
        } else if (existing.getConfirmed()) {
            // An unconfirmed existing plate is left as it is. A confirmed one keeps its corners
            // and its hasCommit value, so reopening it does not recentre it.
            mutableState3.setValue(existing.copy(existing.getCorners(), false, existing.getHasCommit()));
        }
        return Unit.INSTANCE;
    }
}
