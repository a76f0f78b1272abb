/*
 * Holds eight composable lambdas, each created once when the class is initialized. Screens that
 * read these public static fields therefore share one instance rather than building a new lambda
 * on every composition.
 */
package app.order;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.webview.ComposableLambdaSwitch;

public abstract class ScreenLambdas {

    /**
     * Each lambda gets a fixed int key and false as its tracked flag. Its body is an
     * androidx.compose.ui.text.e_2 or a ComposableLambdaSwitch built with an int argument; in this
     * class, e_2 takes 4 to 7 and ComposableLambdaSwitch takes 10 to 13.
     */
    public static final ComposableLambda contentOne =
            ComposableLambdaKt.composableLambdaInstance(1329750516, false, new androidx.compose.ui.text.e_2(4));
    public static final ComposableLambda contentTwo =
            ComposableLambdaKt.composableLambdaInstance(1641196180, false, new androidx.compose.ui.text.e_2(5));
    /**
     * The only field here with a descriptive name. Its body is ComposableLambdaSwitch with
     * argument 10.
     */
    public static final ComposableLambda retryButtonContent =
            ComposableLambdaKt.composableLambdaInstance(-933156539, false, new ComposableLambdaSwitch(10));
    public static final ComposableLambda contentFour =
            ComposableLambdaKt.composableLambdaInstance(-540516545, false, new ComposableLambdaSwitch(11));
    public static final ComposableLambda contentFive =
            ComposableLambdaKt.composableLambdaInstance(1680217597, false, new ComposableLambdaSwitch(12));
    public static final ComposableLambda contentSix =
            ComposableLambdaKt.composableLambdaInstance(-883744168, false, new androidx.compose.ui.text.e_2(6));
    public static final ComposableLambda contentSeven =
            ComposableLambdaKt.composableLambdaInstance(-1407027985, false, new androidx.compose.ui.text.e_2(7));
    public static final ComposableLambda contentEight =
            ComposableLambdaKt.composableLambdaInstance(1455611694, false, new ComposableLambdaSwitch(13));
}
