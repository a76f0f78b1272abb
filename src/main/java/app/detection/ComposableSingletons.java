/*
 * Holds nine ComposableLambda values that are built once, when the class is initialized, so every
 * use shares the same instance. Each one pairs a fixed integer key with a body object picked by
 * that object's constructor argument. The false flag creates each lambda untracked.
 */
package app.detection;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.webview.ComposableLambdaSwitch;

public abstract class ComposableSingletons {
    /**
     * The keys are distinct literals, and composableLambdaInstance identifies each lambda by its
     * key, so editing a key changes that lambda's identity.
     */
    public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-357770234, false, new androidx.compose.ui.text.e_2(29));
    public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(460638094, false, new ComposeLambdaHolder(0));
    public static final ComposableLambda composableLambda3 = ComposableLambdaKt.composableLambdaInstance(-8360978, false, new ComposableLambdaSwitch(23));
    public static final ComposableLambda composableLambda4 = ComposableLambdaKt.composableLambdaInstance(186101798, false, new ComposableLambdaSwitch(24));
    public static final ComposableLambda composableLambda5 = ComposableLambdaKt.composableLambdaInstance(-45160921, false, new ComposableLambdaSwitch(25));
    public static final ComposableLambda composableLambda6 = ComposableLambdaKt.composableLambdaInstance(1822912915, false, new ComposableLambdaSwitch(26));
    public static final ComposableLambda composableLambda7 = ComposableLambdaKt.composableLambdaInstance(1814913941, false, new ComposableLambdaSwitch(27));
    public static final ComposableLambda composableLambda8 = ComposableLambdaKt.composableLambdaInstance(1507601690, false, new ComposeLambdaHolder(1));
    public static final ComposableLambda composableLambda9 = ComposableLambdaKt.composableLambdaInstance(962054392, false, new ComposeLambdaHolder(2));
}
