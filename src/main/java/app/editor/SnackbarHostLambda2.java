/*
 * Restart block for the image editor's snackbar host. Each recomposition of the scope calls
 * invoke, which calls SnackbarHost again with the captured state, modifier and two long colour
 * values.
 */
package app.editor;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposeFunction2;
import lang.Unit;

public final class SnackbarHostLambda2 implements ComposeFunction2 {
    public final SnackbarHostState snackbarState;
    public final Modifier modifier;
    public final long colorA;
    public final long colorB;
    public final int changedFlags;

    public SnackbarHostLambda2(SnackbarHostState snackbarHostState, Modifier modifier, long colorA, long colorB, int changedFlags) {
        this.snackbarState = snackbarHostState;
        this.modifier = modifier;
        this.colorA = colorA;
        this.colorB = colorB;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The second argument is only cast to Integer; its value is not used.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 of the captured mask is set so that the re-run counts as forced.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ImageEditorScreenKt.SnackbarHost(this.snackbarState, this.modifier, this.colorA, this.colorB, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
