/*
 * Stores up to four objects, a boolean and two int masks, then forwards them to one of seven
 * composable calls chosen by classId when invoked with a Composer and an Integer. Which field
 * carries which argument changes per case, so each constructor must fill the slots that the
 * matching case casts. The slider constructor suits cases 4 to 6, the generic one suits any case,
 * and the ImageVector one fixes case 1. Case 0 rebuilds its flags from changed itself; the other
 * cases pass changed, defaultFlags and the invoke Integer through as they are.
 */
package app.webview;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.LabelKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderPositions;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import core.BaseFunction;
import core.Unit;
import functions.ComposeFunction2;
import functions.ComposeFunction3;
import functions.ScopeCallback;
import navigation.NavController;

public final class ComposableAdapter implements ComposeFunction2 {
    // Selects which composable call this instance forwards to
    public final int classId;
    /**
     * Generic argument slots whose types are fixed only by the cast in the chosen case, so a
     * mismatched constructor call fails with ClassCastException at invoke time, not at
     * construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The one boolean argument that every case forwards.
     */
    public final boolean flag;
    /**
     * Change mask passed to the callee; case 0 first sets bit 0 and runs it through
     * updateChangedFlags.
     */
    public final int changed;
    /**
     * Second int mask, forwarded unchanged by every case.
     */
    public final int defaultFlags;

    /**
     * Slider constructor: first, second, third and fourth receive the defaults object, the state
     * or positions, the modifier and the colors, matching the casts in cases 4, 5 and the default.
     */
    public ComposableAdapter(SliderDefaults sliderDefaults, Object obj, Modifier modifier, SliderColors sliderColors, boolean z, int i, int i2, int i3) {
        this.classId = i3;
        this.first = sliderDefaults;
        this.second = obj;
        this.third = modifier;
        this.fourth = sliderColors;
        this.flag = z;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                String str = (String) this.first;
                String str2 = (String) this.second;
                NavController navController = (NavController) this.third;
                ScopeCallback scopeCallback = (ScopeCallback) this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer argument above is only cast, so a non-Integer fails there, and its
                // value plays no part. Instead bit 0 of changed is set, so 4 becomes 5, before
                // updateChangedFlags; bit 0 is the bit that TopBarLambda hands to shouldExecute.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DocumentScreenKt.DocumentScreen(str, str2, navController, this.flag, scopeCallback, composer, changedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                ScopeCallback scopeCallback2 = (ScopeCallback) this.fourth;
                ImageVector imageVector = (ImageVector) this.second;
                String str3 = (String) this.first;
                Modifier modifier = (Modifier) this.third;
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The argument order differs from the field order: fourth goes first, then second,
                // first and third.
                return DatePickerKt.e(scopeCallback2, imageVector, str3, modifier, this.flag, this.changed, this.defaultFlags, composer2, intValue);
            case 2:
                ComposeFunction3 composeFunction3 = (ComposeFunction3) this.first;
                Modifier modifier2 = (Modifier) this.second;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.third;
                ComposeFunction2 composeFunction2 = (ComposeFunction2) this.fourth;
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return LabelKt.a(composeFunction3, modifier2, mutableInteractionSource, this.flag, composeFunction2, this.changed, this.defaultFlags, composer3, intValue2);
            case 3:
                ComposeFunction2 composeFunction22 = (ComposeFunction2) this.first;
                Modifier modifier3 = (Modifier) this.second;
                DrawerState drawerState = (DrawerState) this.third;
                ComposeFunction2 composeFunction23 = (ComposeFunction2) this.fourth;
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return NavigationDrawerKt.g(composeFunction22, modifier3, drawerState, this.flag, composeFunction23, this.changed, this.defaultFlags, composer4, intValue3);
            case 4:
                SliderDefaults sliderDefaults = (SliderDefaults) this.first;
                SliderState sliderState = (SliderState) this.second;
                Modifier modifier4 = (Modifier) this.third;
                SliderColors sliderColors = (SliderColors) this.fourth;
                Composer composer5 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                // Cases 4, 5 and the default share one shape and differ only in the type cast from
                // second and the SliderDefaults member called.
                return SliderDefaults.f(sliderDefaults, sliderState, modifier4, sliderColors, this.flag, this.changed, this.defaultFlags, composer5, intValue4);
            case 5:
                SliderDefaults sliderDefaults2 = (SliderDefaults) this.first;
                SliderPositions sliderPositions = (SliderPositions) this.second;
                Modifier modifier5 = (Modifier) this.third;
                SliderColors sliderColors2 = (SliderColors) this.fourth;
                Composer composer6 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return SliderDefaults.w(sliderDefaults2, sliderPositions, modifier5, sliderColors2, this.flag, this.changed, this.defaultFlags, composer6, intValue5);
            default:
                SliderDefaults sliderDefaults3 = (SliderDefaults) this.first;
                RangeSliderState rangeSliderState = (RangeSliderState) this.second;
                Modifier modifier6 = (Modifier) this.third;
                SliderColors sliderColors3 = (SliderColors) this.fourth;
                Composer composer7 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return SliderDefaults.u(sliderDefaults3, rangeSliderState, modifier6, sliderColors3, this.flag, this.changed, this.defaultFlags, composer7, intValue6);
        }
    }

    /**
     * Generic constructor: the BaseFunction lands in fourth even though it comes after the
     * boolean, so callers for cases 0, 2 and 3 pass their last object there.
     */
    public ComposableAdapter(Object obj, Object obj2, Object obj3, boolean z, BaseFunction baseFunction, int i, int i2, int i3) {
        this.classId = i3;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flag = z;
        this.fourth = baseFunction;
        this.changed = i;
        this.defaultFlags = i2;
    }

    /**
     * Case 1 constructor: sets classId to 1 and stores the callback, icon, text and modifier in
     * the slots that case 1 casts them from.
     */
    public ComposableAdapter(ScopeCallback scopeCallback, ImageVector imageVector, String str, Modifier modifier, boolean z, int i, int i2) {
        this.classId = 1;
        this.fourth = scopeCallback;
        this.second = imageVector;
        this.first = str;
        this.third = modifier;
        this.flag = z;
        this.changed = i;
        this.defaultFlags = i2;
    }
}
