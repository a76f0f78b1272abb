/*
 * Composable lambdas for top bars, with classId choosing the content on each invoke(Composer,
 * Integer). Cases 2, 5 and 7 draw a full bar through TopBarCalls.topAppBar with a title lambda,
 * and pass as its second lambda a remembered TopBarLambda with id 1, 6 or 8. Those ids and the
 * remaining 0, 3 and 4 each draw a single IconButton. Every case first asks the composer whether
 * to run and opens and closes a trace section when tracing is on. Otherwise it skips to the group
 * end. The NavController is shared with every NavigateAction and nested lambda that an instance
 * creates.
 */
package app.webview;

/* OUT(imports of TopAppBar's own call: Java cannot name its Kotlin-mangled members, so the bars go through TopBarCalls):
import androidx.compose.material3.AppBarKt;
*/
import androidx.compose.material3.IconButtonKt;
/* OUT(imports of TopAppBar's own call: Java cannot name its Kotlin-mangled members, so the bars go through TopBarCalls):
import androidx.compose.material3.TopAppBarDefaults;
*/
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.editor.AdditionalComposables;
import kotlin.Unit;
import app.detection2.TopBarDefaultContent;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import mine.PrivacyPolicyLambdas;
import androidx.navigation.NavController;
import photo.CameraTopBarLambdas;
/* OUT(imports of TopAppBar's own call: Java cannot name its Kotlin-mangled members, so the bars go through TopBarCalls):
import theme.AppColors;
*/
import app.order.ScreenLambdas;

public final class TopBarLambda implements Function2<Object, Object, Object> {
    // Selects which top bar or icon button this instance renders
    public final int classId;
    /**
     * Handed to each NavigateAction click handler and passed on to nested TopBarLambda instances;
     * a different instance on recomposition makes the click handler be rebuilt.
     */
    public final NavController navController;

    /**
     * classId 0 to 7 picks a specific case; every other value, negative ones included, renders the
     * default branch's icon button.
     */
    public TopBarLambda(NavController navController, int i) {
        this.classId = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // intValue is the caller's change mask for this lambda.
                int intValue = ((Integer) obj2).intValue();
                // The first argument tells whether the two low bits differ from 2, and the second
                // is bit 0. Mask 2 gives (false, 0) and lets the composer skip, mask 3 gives
                // (true, 1), and mask 0 gives (true, 0).
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // The trace calls pair with traceEventEnd below and do not change what is
                        // drawn.
                        ComposerKt.traceEventStart(1690797675, intValue, -1, "com.normedor.jcs.ui.webview.ReportViewerScreen.<anonymous>.<anonymous> (ReportViewerScreen.kt:117)");
                    }
                    NavController navController = this.navController;
                    // The remembered click handler is replaced only on first composition, while
                    // the slot still holds the empty sentinel, or when the NavController is a
                    // different instance. Otherwise the same NavigateAction is reused across
                    // recompositions.
                    boolean changedInstance = composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Each icon case passes its own integer to NavigateAction: 0 here, then 1,
                        // 4, 12, 13 and 20 in the later cases.
                        rememberedValue = new NavigateAction(navController, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // Draws the button with the remembered handler and a fixed icon lambda; the
                    // two trailing ints are the same in every icon case.
                    IconButtonKt.IconButton((Function0) rememberedValue, null, false, null, null, null, OrderAction.icon, composer, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // The test failed, so the composer keeps this group's previous output instead
                    // of running it again.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Same run-or-skip test as case 0, applied to the mask that case 2's bar passes to
                // this nested lambda.
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1978343286, intValue2, -1, "com.normedor.jcs.ui.workorder.WorkOrderFilterScreen.<anonymous>.<anonymous> (WorkOrderFilterScreen.kt:104)");
                    }
                    NavController navController2 = this.navController;
                    boolean changedInstance2 = composer2.changedInstance(navController2);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Selector 1 for the icon that case 2 places in its bar.
                        rememberedValue2 = new NavigateAction(navController2, 1);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    // ScreenLambdas.contentTwo is cast to Function2 to fit IconButton's content
                    // parameter.
                    IconButtonKt.IconButton((Function0) rememberedValue2, null, false, null, null, null, (Function2) ScreenLambdas.contentTwo, composer2, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(935636784, intValue3, -1, "com.normedor.jcs.ui.workorder.WorkOrderFilterScreen.<anonymous> (WorkOrderFilterScreen.kt:101)");
                    }
                    // The nested lambda is remembered under key 1978343286, the same key that case
                    // 1 uses for its trace event, and wraps a new TopBarLambda with id 1 that
                    // shares this navController.
                    TopBarCalls.topAppBar((Function2) ScreenLambdas.contentOne, (Function2) ComposableLambdaKt.rememberComposableLambda(1978343286, true, new TopBarLambda(this.navController, 1), composer3, 54), composer3, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1594256195, intValue4, -1, "com.normedor.jcs.ui.component.PdfViewerScreen.<anonymous>.<anonymous> (PdfViewerScreen.kt:86)");
                    }
                    NavController navController3 = this.navController;
                    boolean changedInstance3 = composer4.changedInstance(navController3);
                    Object rememberedValue3 = composer4.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // Selector 4; the handler is rebuilt under the same rules as in case 0.
                        rememberedValue3 = new NavigateAction(navController3, 4);
                        composer4.updateRememberedValue(rememberedValue3);
                    }
                    // Same Function0 type as in the other cases, written with its full package.
                    IconButtonKt.IconButton((kotlin.jvm.functions.Function0) rememberedValue3, null, false, null, null, null, AdditionalComposables.textLambda, composer4, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1007231327, intValue5, -1, "com.normedor.jcs.ui.detection.list.DetectionListScreen.<anonymous>.<anonymous> (DetectionListScreen.kt:259)");
                    }
                    NavController navController4 = this.navController;
                    boolean changedInstance4 = composer5.changedInstance(navController4);
                    Object rememberedValue4 = composer5.rememberedValue();
                    if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        // Selector 12 for the button drawn with TopBarDefaultContent.icon.
                        rememberedValue4 = new NavigateAction(navController4, 12);
                        composer5.updateRememberedValue(rememberedValue4);
                    }
                    IconButtonKt.IconButton((Function0) rememberedValue4, null, false, null, null, null, TopBarDefaultContent.icon, composer5, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1138241148, intValue6, -1, "com.normedor.jcs.ui.detection.photo.StandardPhotoScreen.<anonymous> (StandardPhotoScreen.kt:255)");
                    }
                    // The title comes from CameraTopBarLambdas.title, and the second lambda is
                    // case 6, remembered under key -1383355958, the key that case 6 traces with.
                    TopBarCalls.topAppBar(CameraTopBarLambdas.title, (Function2) ComposableLambdaKt.rememberComposableLambda(-1383355958, true, new TopBarLambda(this.navController, 6), composer6, 54), composer6, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping also leaves the nested lambda unbuilt for this pass.
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if (composer7.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1383355958, intValue7, -1, "com.normedor.jcs.ui.detection.photo.StandardPhotoScreen.<anonymous>.<anonymous> (StandardPhotoScreen.kt:258)");
                    }
                    NavController navController5 = this.navController;
                    boolean changedInstance5 = composer7.changedInstance(navController5);
                    Object rememberedValue5 = composer7.rememberedValue();
                    if (changedInstance5 || rememberedValue5 == Composer.Companion.getEmpty()) {
                        // Selector 13, rebuilt only when navController changes or nothing is
                        // remembered yet.
                        rememberedValue5 = new NavigateAction(navController5, 13);
                        composer7.updateRememberedValue(rememberedValue5);
                    }
                    // Icon content comes from CameraTopBarLambdas, the same holder that supplies
                    // case 5's title.
                    IconButtonKt.IconButton((Function0) rememberedValue5, null, false, null, null, null, CameraTopBarLambdas.icon, composer7, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if (composer8.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1869035472, intValue8, -1, "com.normedor.jcs.ui.mine.PrivacyPolicyScreen.<anonymous> (PrivacyPolicyScreen.kt:44)");
                    }
                    // Same shape as case 5, with the PrivacyPolicyLambdas title and id 8 nested.
                    // Id 8 falls through to the default branch.
                    TopBarCalls.topAppBar(PrivacyPolicyLambdas.title, (Function2) ComposableLambdaKt.rememberComposableLambda(1746129194, true, new TopBarLambda(this.navController, 8), composer8, 54), composer8, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if (composer9.shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1746129194, intValue9, -1, "com.normedor.jcs.ui.mine.PrivacyPolicyScreen.<anonymous>.<anonymous> (PrivacyPolicyScreen.kt:47)");
                    }
                    NavController navController6 = this.navController;
                    boolean changedInstance6 = composer9.changedInstance(navController6);
                    Object rememberedValue6 = composer9.rememberedValue();
                    if (changedInstance6 || rememberedValue6 == Composer.Companion.getEmpty()) {
                        // Selector 20 for the icon that case 7 nests under key 1746129194.
                        rememberedValue6 = new NavigateAction(navController6, 20);
                        composer9.updateRememberedValue(rememberedValue6);
                    }
                    // Icon content from PrivacyPolicyLambdas, which also provides case 7's title.
                    IconButtonKt.IconButton((kotlin.jvm.functions.Function0) rememberedValue6, null, false, null, null, null, PrivacyPolicyLambdas.icon, composer9, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                // Every branch returns Unit, so the caller gets no value from the result.
                return Unit.INSTANCE;
        }
    }
}
