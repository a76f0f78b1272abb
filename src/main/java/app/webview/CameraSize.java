package app.webview;

import androidx.compose.runtime.MutableState;

import collections.EmptyItems;
import core.UnitValue;
import functions.ComposeFunction2;
import functions.ComposeNodeFactory;

public final class CameraSize implements ComposeNodeFactory {
    public final int kind;
    public final int index;
    public final Object state;
    public final Object handler;

    public CameraSize(int i, MutableState mutableState, FileChooserState fileChooserState, int i2) {
        this.kind = i2;
        this.index = i;
        this.state = mutableState;
        this.handler = fileChooserState;
    }

    @Override // functions.ComposeNodeFactory
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.state).setValue(null);
                H5WebViewScreenKt.sendFileChooserResultIfMatch((FileChooserState) this.handler, this.index, EmptyItems.INSTANCE);
                break;
            case 1:
                ((MutableState) this.state).setValue(null);
                H5WebViewScreenKt.sendFileChooserResultIfMatch((FileChooserState) this.handler, this.index, EmptyItems.INSTANCE);
                break;
            default:
                ((ComposeFunction2) this.state).invoke(this.handler, Integer.valueOf(this.index));
                break;
        }
        return UnitValue.INSTANCE;
    }

    public CameraSize(ComposeFunction2 composeFunction2, Object obj, int i) {
        this.kind = 2;
        this.state = composeFunction2;
        this.handler = obj;
        this.index = i;
    }
}
