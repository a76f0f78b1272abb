/*
 * A no-argument callback whose behaviour is picked by kind. Kinds 0 and 1 clear a state and send
 * an empty list as the file chooser answer for the stored index. Kind 2 forwards the handler and
 * index to a stored two-argument function.
 */
package app.webview;

import androidx.compose.runtime.MutableState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CameraSize implements Function0<Object> {
    public final int kind;
    public final int index;
    public final Object state;
    public final Object handler;

    /**
     * Here kind is the last argument, and the first is the request index.
     */
    public CameraSize(int i, MutableState mutableState, FileChooserState fileChooserState, int i2) {
        this.kind = i2;
        this.index = i;
        this.state = mutableState;
        this.handler = fileChooserState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.state).setValue(null);
                H5WebViewScreenKt.sendFileChooserResultIfMatch((FileChooserState) this.handler, this.index, CollectionsKt.emptyList());
                break;
            case 1:
                ((MutableState) this.state).setValue(null);
                H5WebViewScreenKt.sendFileChooserResultIfMatch((FileChooserState) this.handler, this.index, CollectionsKt.emptyList());
                break;
            default:
                ((Function2) this.state).invoke(this.handler, Integer.valueOf(this.index));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * This constructor always sets kind 2, so state must then hold a Function2 rather than a
     * MutableState.
     */
    public CameraSize(Function2 composeFunction2, Object obj, int i) {
        this.kind = 2;
        this.state = composeFunction2;
        this.handler = obj;
        this.index = i;
    }
}
