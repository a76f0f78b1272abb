/*
 * Gathers the inputs for an elevation overlay from a Context: whether the overlay is enabled,
 * three colours read from theme attributes, and the display density. Everything is captured once
 * in the constructor, so an instance does not follow later theme or configuration changes.
 */
package app.elevation;

import android.content.Context;

import com.normedor.jcs.R;

public final class ElevationOverlayParams {
    /**
     * Math.round of 5.1000000000000005 gives 5, so the constant is the int 5.
     */
    public static final int ROUNDED_ELEVATION = (int) Math.round(5.1000000000000005);
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayParams(Context context) {
        // The attribute lookups pass false, or 0 for the colours, as the fallback when an
        // attribute is not supplied.
        boolean overlayEnabled = z8.a_2.V(context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = a.a_2.p(context, R.attr.elevationOverlayColor, 0);
        int accentColor = a.a_2.p(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = a.a_2.p(context, R.attr.colorSurface, 0);
        // Display density is the scale factor from dp to pixels, for example 2.0 on a screen at
        // twice the baseline density.
        float density = context.getResources().getDisplayMetrics().density;
        this.overlayEnabled = overlayEnabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }
}
