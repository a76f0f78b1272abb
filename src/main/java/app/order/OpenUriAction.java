/*
 * A click callback. For kind 0 it passes context and url to WorkOrderScreenKt.copyToClipboard; for
 * any other kind it opens url through an ACTION_VIEW intent.
 */
package app.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Either hands the text to a screen helper or opens it as a URI with a VIEW intent.
 */
public final class OpenUriAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final int kind;
    public final Context context;
    public final String url;

    public OpenUriAction(int kind, Context context, String url) {
        this.kind = kind;
        this.context = context;
        this.url = url;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0: {
                WorkOrderScreenKt.copyToClipboard(context, url);
                break;
            }
            default: {
                // Uri.parse accepts any text, and the system chooses which app handles the VIEW
                // action for the resulting URI.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
