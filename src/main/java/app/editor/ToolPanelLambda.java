/*
 * Restart block for the report dialog's tool panel. When its scope recomposes, invoke calls
 * ToolPanel again with the captured label, leading and trailing slots, content, bottom content,
 * dismiss handler and tag.
 */
package app.editor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposeFunction1;
import functions.ComposeFunction2;
import functions.ComposeNodeFactory;
import lang.Unit;

public final class ToolPanelLambda implements ComposeFunction2 {
    public final ComposeFunction2 bottomContent;
    public final ComposeFunction2 content;
    public final int changedFlags;
    public final int extra;
    public final String label;
    public final ComposeFunction1 leadingContent;
    public final ComposeNodeFactory onDismiss;
    public final String tag;
    public final ComposeFunction1 trailingContent;

    public ToolPanelLambda(String label, ComposeFunction1 leadingContent, ComposeFunction1 trailingContent, ComposeFunction2 content, ComposeFunction2 bottomContent, ComposeNodeFactory onDismiss, String tag, int changedFlags, int extra) {
        this.label = label;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.content = content;
        this.bottomContent = bottomContent;
        this.onDismiss = onDismiss;
        this.tag = tag;
        this.changedFlags = changedFlags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The composer is the only argument used; the second is cast and discarded.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 of the captured change mask is set so that the re-run is forced instead of
        // skipped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // extra goes in after the composer and change mask and is passed unchanged, unlike
        // changedFlags, which is recomputed.
        ReportDialogKt.ToolPanel(this.label, this.leadingContent, this.trailingContent, this.content, this.bottomContent, this.onDismiss, this.tag, composer, updateChangedFlags, this.extra);
        return Unit.INSTANCE;
    }
}
