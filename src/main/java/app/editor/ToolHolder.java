/*
 * Holds a tool action and forwards tool clicks to it.
 */
package app.editor;

import androidx.compose.foundation.contextmenu.j_2;

public final class ToolHolder {
    public final app.webview.ActionLambda host;
    public final j_2 toolAction;

    public ToolHolder(app.webview.ActionLambda host, j_2 toolAction) {
        this.host = host;
        this.toolAction = toolAction;
    }

    /**
     * Default-argument bridge: when bit 0 of mask is set, the source was omitted and becomes
     * ImageSource.Image. The chosen source is then passed to toolAction together with the constant
     * 9.
     */
    public static void onToolClick$default(ToolHolder holder, ImageSource source, int mask) {
        if ((mask & 1) != 0) {
            source = ImageSource.Image;
        }
        holder.toolAction.invoke(source, 9);
    }
}
