/*
 * Holds one shared composable lambda, built once when the class loads, with a fixed key and change
 * tracking turned off.
 */
package app.editor;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SharedComposables {

    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(1600145319, false, new androidx.compose.ui.text.e_2(26));
}
