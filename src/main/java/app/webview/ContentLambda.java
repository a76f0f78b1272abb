/*
 * Draws one of three full screens. invoke takes a Composer and an Integer and calls the screen
 * that classId picks with the stored source string, the NavController and a recomputed change
 * mask. Cases 1, 2 and 3 make the identical ImageEditorScreen call, case 0 shows the report
 * viewer, and every other id shows the PDF viewer.
 */
package app.webview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.editor.ImageEditorKt;
import app.editor.PdfViewerScreenKt;
import core.Unit;
import functions.ComposeFunction2;
import navigation.NavController;

public final class ContentLambda implements ComposeFunction2 {
    // Selects which screen this instance renders
    public final int classId;
    /**
     * Passed as the first argument of every screen call.
     */
    public final String source;
    public final NavController navController;
    /**
     * Change mask from the caller; each case ORs in bit 0 before updateChangedFlags, so 6 becomes
     * 7.
     */
    public final int changed;

    public ContentLambda(String str, NavController navController, int i, int i2) {
        this.classId = i2;
        this.source = str;
        this.navController = navController;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // The Integer argument is only cast, so a non-Integer fails; its value plays no
                // part in the flags.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReportViewerScreenKt.showReportViewer(this.source, this.navController, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Cases 1 to 3 all reach this same call, so which of them is chosen makes no
                // difference to the output.
                ImageEditorKt.ImageEditorScreen(this.source, this.navController, composer2, changedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ImageEditorKt.ImageEditorScreen(this.source, this.navController, composer3, changedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ImageEditorKt.ImageEditorScreen(this.source, this.navController, composer4, changedFlags4);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Any classId other than 0 to 3, negative ones included, ends up here.
                PdfViewerScreenKt.PdfViewerScreen(this.source, this.navController, composer5, changedFlags5);
                return Unit.INSTANCE;
        }
    }
}
