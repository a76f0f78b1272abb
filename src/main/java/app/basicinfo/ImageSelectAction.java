/*
 * A click handler that asks the host callback in a ToolHolder for an image source. Each index
 * leads to the same call with ImageSource.Image.
 */
package app.basicinfo;

import app.editor.ImageSource;
import app.editor.ToolHolder;

public final class ImageSelectAction implements kotlin.jvm.functions.Function0<Object> {
    public final int index;
    public final ToolHolder callbacks;

    public ImageSelectAction(ToolHolder callbacks, int index) {
        this.index = index;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        // Both branches make an identical call, so the index does not change the result.
        switch (index) {
            case 0:
                this.callbacks.host.invoke(ImageSource.Image);
                break;
            default:
                this.callbacks.host.invoke(ImageSource.Image);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
