/*
 * Holds ten more shared composable lambdas, each created once when the class is initialized. The
 * body arguments continue the sequences used in ScreenLambdas: ComposableLambdaSwitch takes 14 to
 * 18 and androidx.compose.ui.text.e_2 takes 8 to 12.
 */
package app.order;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.webview.ComposableLambdaSwitch;

public abstract class ScreenLambdasB {

    /**
     * Like every field here, it passes a fixed int key and false as the tracked flag to
     * composableLambdaInstance. Callers always get this same ComposableLambda object.
     */
    public static final ComposableLambda contentOne =
            ComposableLambdaKt.composableLambdaInstance(1554477326, false, new ComposableLambdaSwitch(14));
    public static final ComposableLambda contentTwo =
            ComposableLambdaKt.composableLambdaInstance(-1280463578, false, new ComposableLambdaSwitch(15));
    public static final ComposableLambda contentThree =
            ComposableLambdaKt.composableLambdaInstance(-1561337571, false, new ComposableLambdaSwitch(16));
    public static final ComposableLambda contentFour =
            ComposableLambdaKt.composableLambdaInstance(-498148962, false, new ComposableLambdaSwitch(17));
    /**
     * The first of three consecutive e_2 bodies, with arguments 8, 9 and 10. The last two fields
     * use e_2 11 and 12.
     */
    public static final ComposableLambda contentFive =
            ComposableLambdaKt.composableLambdaInstance(422032961, false, new androidx.compose.ui.text.e_2(8));
    public static final ComposableLambda contentSix =
            ComposableLambdaKt.composableLambdaInstance(-1673726084, false, new androidx.compose.ui.text.e_2(9));
    public static final ComposableLambda contentSeven =
            ComposableLambdaKt.composableLambdaInstance(-841189769, false, new androidx.compose.ui.text.e_2(10));
    public static final ComposableLambda contentEight =
            ComposableLambdaKt.composableLambdaInstance(-238600407, false, new ComposableLambdaSwitch(18));
    public static final ComposableLambda contentNine =
            ComposableLambdaKt.composableLambdaInstance(-1679759248, false, new androidx.compose.ui.text.e_2(11));
    public static final ComposableLambda contentTen =
            ComposableLambdaKt.composableLambdaInstance(1974121905, false, new androidx.compose.ui.text.e_2(12));
}
