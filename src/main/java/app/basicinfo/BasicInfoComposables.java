/*
 * Holds the composable lambda instances that the basic-info button classes pass to TextButton as
 * content, such as lambdasContent8 and lambdasContent9 for BasicInfoButtonContent, switchContent28
 * and switchContent29 for ActionButtonContent, and lambdasContent1, 3 and 5 for
 * DetectionButtonContent. Each field wraps a ComposeLambdaHolder, ComposableLambdas or
 * ComposableLambdaSwitch object, built with an integer, in a ComposableLambda through
 * composableLambdaInstance. The fields are static final, so each instance is created once when the
 * class initialises and the same object is shared by every composition.
 */
package app.basicinfo;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.detection.ComposeLambdaHolder;
import app.webview.ComposableLambdaSwitch;

/**
 * Declared abstract and given only static fields, so the class serves as a holder of shared
 * instances and is never instantiated.
 */
public abstract class BasicInfoComposables {
    /**
     * composableLambdaInstance takes a distinct integer key for each lambda and false for its
     * tracked flag, followed by the block to run.
     */
    public static final ComposableLambda holderContent3 = ComposableLambdaKt.composableLambdaInstance(1700208065, false, new ComposeLambdaHolder(3));
    public static final ComposableLambda holderContent5 = ComposableLambdaKt.composableLambdaInstance(-231223007, false, new ComposeLambdaHolder(5));
    public static final ComposableLambda lambdasContent0 = ComposableLambdaKt.composableLambdaInstance(1007343427, false, new ComposableLambdas(0));
    public static final ComposableLambda lambdasContent1 = ComposableLambdaKt.composableLambdaInstance(-755482299, false, new ComposableLambdas(1));
    public static final ComposableLambda holderContent8 = ComposableLambdaKt.composableLambdaInstance(1280816842, false, new ComposeLambdaHolder(8));
    public static final ComposableLambda lambdasContent2 = ComposableLambdaKt.composableLambdaInstance(-29773150, false, new ComposableLambdas(2));
    public static final ComposableLambda lambdasContent3 = ComposableLambdaKt.composableLambdaInstance(-1792598876, false, new ComposableLambdas(3));
    public static final ComposableLambda holderContent10 = ComposableLambdaKt.composableLambdaInstance(243700265, false, new ComposeLambdaHolder(10));
    public static final ComposableLambda holderContent11 = ComposableLambdaKt.composableLambdaInstance(-1562732156, false, new ComposeLambdaHolder(11));
    public static final ComposableLambda lambdasContent4 = ComposableLambdaKt.composableLambdaInstance(1465251843, false, new ComposableLambdas(4));
    public static final ComposableLambda holderContent9 = ComposableLambdaKt.composableLambdaInstance(-793416312, false, new ComposeLambdaHolder(9));
    public static final ComposableLambda holderContent12 = ComposableLambdaKt.composableLambdaInstance(1695118563, false, new ComposeLambdaHolder(12));
    public static final ComposableLambda lambdasContent5 = ComposableLambdaKt.composableLambdaInstance(428135266, false, new ComposableLambdas(5));
    public static final ComposableLambda holderContent13 = ComposableLambdaKt.composableLambdaInstance(-1830532889, false, new ComposeLambdaHolder(13));
    public static final ComposableLambda lambdasContent6 = ComposableLambdaKt.composableLambdaInstance(-1263779877, false, new ComposableLambdas(6));
    public static final ComposableLambda lambdasContent7 = ComposableLambdaKt.composableLambdaInstance(193466642, false, new ComposableLambdas(7));
    /**
     * Used as the content of the first TextButton in BasicInfoButtonContent; lambdasContent9 on
     * the next line serves the second.
     */
    public static final ComposableLambda lambdasContent8 = ComposableLambdaKt.composableLambdaInstance(116727838, false, new ComposableLambdas(8));
    public static final ComposableLambda lambdasContent9 = ComposableLambdaKt.composableLambdaInstance(-1646097888, false, new ComposableLambdas(9));
    public static final ComposableLambda holderContent14 = ComposableLambdaKt.composableLambdaInstance(390201253, false, new ComposeLambdaHolder(14));
    public static final ComposableLambda holderContent4 = ComposableLambdaKt.composableLambdaInstance(1656272038, false, new ComposeLambdaHolder(4));
    /**
     * switchContent28 and switchContent29 are the contents for the two RestoreStateAction buttons
     * in ActionButtonContent.
     */
    public static final ComposableLambda switchContent28 = ComposableLambdaKt.composableLambdaInstance(-920388739, false, new ComposableLambdaSwitch(28));
    public static final ComposableLambda switchContent29 = ComposableLambdaKt.composableLambdaInstance(1611752831, false, new ComposableLambdaSwitch(29));
    public static final ComposableLambda holderContent6 = ComposableLambdaKt.composableLambdaInstance(-646915324, false, new ComposeLambdaHolder(6));
    public static final ComposableLambda holderContent7 = ComposableLambdaKt.composableLambdaInstance(619155461, false, new ComposeLambdaHolder(7));
}
