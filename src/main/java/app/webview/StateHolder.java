/*
 * Holds one LoaderSource, set at construction and never reassigned.
 */
package app.webview;

import ob.LoaderSource;

public final class StateHolder {
    public final LoaderSource source;

    public StateHolder(LoaderSource loaderSource) {
        this.source = loaderSource;
    }
}
