/*
 * A click callback whose behaviour is picked by kind when it is built. Kind 0 writes a picked date
 * as text into one of two states. Kind 1 starts LoadAreasTask. Kind 2 stores an
 * OrderFilterSelection on the previous navigation entry and pops back. Kinds 3 and 4 start
 * image-saving coroutines, guarded by a flag in stateA, and kind 5 sets states depending on
 * whether its text is blank. The four constructors differ in parameter order and types, and two of
 * them fix kind themselves. Because invoke casts value, extra and holder back to the types its
 * case expects, callers must put each object in the slot that case reads.
 */
package app.order;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import coil.compose.AsyncImagePainter;

import com.normedor.jcs.model.OrderFilterSelection;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import app.basicinfo.BasicInfoScreen;
import app.picker.date.DatePickerState;
/* PENDING(app/editor/PdfLoadCoroutine.kt, nowhere in the tree; nothing in the app creates kind 6):
import app.editor.PdfLoadCoroutine;
*/
import app.editor.SaveImageCoroutine;
import java.time.LocalDate;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

/**
 * Click action selected by kind: either updates the captured states directly
 * or launches a coroutine.
 */
public final class ActionClickHandler implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    /**
     * Selects the branch of invoke. Kinds 0 to 5 have their own cases, and the two five-argument
     * constructors fix it at 6 and 4.
     */
    public final int kind;
    /**
     * value, extra and holder are untyped, and each case casts them. For example, value is a
     * DatePickerState for kind 0, a CoroutineScope for kinds 1 and 4, a NavController for 2, an
     * AsyncImagePainter for 3 and a String for 5.
     */
    public final Object value;
    public final MutableState stateA;
    public final MutableState stateB;
    public final Object extra;
    public final Object holder;

    /**
     * Takes extra and holder as MutableState, the type kinds 1, 2 and 5 read them as. The caller
     * supplies kind.
     */
    public ActionClickHandler(Object value, MutableState stateA, MutableState stateB,
                       MutableState extra, MutableState holder, int kind) {
        this.kind = kind;
        this.value = value;
        this.stateA = stateA;
        this.stateB = stateB;
        this.extra = extra;
        this.holder = holder;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0: {
                DatePickerState dateState = (DatePickerState) value;
                DateField field = (DateField) holder;
                MutableState pickerVisible = (MutableState) extra;
                // Builds a year-month-day text. Month 3 and day 7 are left-padded to "03" and
                // "07", so every date has two-digit month and day parts.
                LocalDate date = dateState.selectedDate().getDate();
                String formatted = date.getYear() + "-"
                        + StringsKt.padStart(String.valueOf(date.getMonthValue()), 2, '0') + "-"
                        + StringsKt.padStart(String.valueOf(date.getDayOfMonth()), 2, '0');
                // holder tells which field the picker serves: DateField.Start fills stateA, and
                // any other value fills stateB.
                if (field == DateField.Start) {
                    stateA.setValue(formatted);
                } else {
                    stateB.setValue(formatted);
                }
                // extra is cleared to null only after the text has been written.
                pickerVisible.setValue(null);
                break;
            }
            case 1: {
                // Hands the four states to LoadAreasTask and launches it in the scope held by
                // value, with the default context and start mode. invoke returns without waiting
                // for it.
                BuildersKt.launch((CoroutineScope) value, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAreasTask(stateA, stateB, (MutableState) extra, (MutableState) holder, null, 0));
                break;
            }
            case 2: {
                NavController nav = (NavController) value;
                State dateFrom = (MutableState) extra;
                State dateTo = (MutableState) holder;
                // The selection is stored on the entry below the current one, under the key
                // orderFilter. If there is no previous entry or no SavedStateHandle, nothing is
                // stored, but the pop below still runs.
                NavBackStackEntry entry = nav.getPreviousBackStackEntry();
                if (entry != null) {
                    SavedStateHandle savedState = entry.getSavedStateHandle();
                    if (savedState != null) {
                        // stateA and stateB hold Long bounds that may be null. extra and holder
                        // hold the date texts.
                        Long millisFrom = (Long) stateA.getValue();
                        Long millisTo = (Long) stateB.getValue();
                        String dateFromFormatted = (String) dateFrom.getValue();
                        // The start text gets " 00:00:00" and the end text gets " 23:59:59", so
                        // "…-03-07" ends as "…-03-07 23:59:59" and both whole days are covered. A
                        // null text stays null.
                        String dateFromSuffix = dateFromFormatted != null ? dateFromFormatted.concat(" 00:00:00") : null;
                        String dateToFormatted = (String) dateTo.getValue();
                        String dateToSuffix = dateToFormatted != null ? dateToFormatted.concat(" 23:59:59") : null;
                        savedState.set("orderFilter", new OrderFilterSelection(millisFrom, millisTo, dateFromSuffix, dateToSuffix));
                    }
                }
                // Runs whether or not a selection was stored.
                nav.popBackStack();
                break;
            }
            case 3: {
                AsyncImagePainter painter = (AsyncImagePainter) value;
                CoroutineScope coroutineScope = (CoroutineScope) holder;
                Context context = (Context) extra;
                MutableState isSaving = stateA;
                // A click while stateA holds true does nothing.
                if (!((Boolean) isSaving.getValue())) {
                    AsyncImagePainter.State painterState = painter.getState();
                    // Only a painter in the Success state is saved. Any other painter state sets
                    // stateB to false instead of launching.
                    AsyncImagePainter.State.Success successState = painterState instanceof AsyncImagePainter.State.Success
                            ? (AsyncImagePainter.State.Success) painterState : null;
                    if (successState == null) {
                        stateB.setValue(Boolean.FALSE);
                    } else {
                        // SaveImageCoroutine receives the saving flag, the loaded result, the
                        // context and stateB, and runs in the scope held by holder.
                        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveImageCoroutine(isSaving, successState, context, stateB, null));
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                CoroutineScope coroutineScope = (CoroutineScope) value;
                Context context = (Context) holder;
                Bitmap bitmap = (Bitmap) extra;
                State isSaving = stateA;
                // Same guard as kind 3. The captured bitmap goes straight to OrderActionCoroutine,
                // with 4 as its last argument.
                if (!(Boolean) isSaving.getValue()) {
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderActionCoroutine(isSaving, context, bitmap, stateB, null, 4));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                String keyUrl = (String) value;
                MutableState flagState = (MutableState) extra;
                MutableState flagState2 = (MutableState) holder;
                // isBlank(keyUrl) picks the branch: false stores keyUrl in stateA; true sets
                // stateB to "keyPhoto", extra to false and the flag in holder to true.
                if (!StringsKt.isBlank(keyUrl)) {
                    stateA.setValue(keyUrl);
                } else {
                    stateB.setValue("keyPhoto");
                    flagState.setValue(Boolean.FALSE);
                    BasicInfoScreen.setFlagState(flagState2, true);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String pdfUrl = (String) value;
                CoroutineScope scope = (CoroutineScope) holder;
                Context context = (Context) extra;
                MutableState isLoading = stateA;
                /* PENDING(app/editor/PdfLoadCoroutine.kt, nowhere in the tree; nothing in the app creates kind 6):
                if (!((Boolean) isLoading.getValue()) && pdfUrl.length() != 0) {
                    ob.d0_2.w(scope, null, null, new PdfLoadCoroutine(context, pdfUrl, isLoading, stateB, null), 3);
                }
                */
                return kotlin.Unit.INSTANCE;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Keeps extra and holder as Object, which kinds 0 and 3 need because they read a DateField, a
     * Context and a CoroutineScope from them.
     */
    public ActionClickHandler(Object value, Object holder, MutableState stateA, MutableState stateB,
                       Object extra, int kind) {
        this.kind = kind;
        this.value = value;
        this.holder = holder;
        this.stateA = stateA;
        this.stateB = stateB;
        this.extra = extra;
    }

    /**
     * Fixes kind 6 and places the String in value, the scope in holder and the Context in extra.
     */
    public ActionClickHandler(String value, CoroutineScope holder, MutableState stateA, Context extra, MutableState stateB) {
        this.kind = 6;
        this.value = value;
        this.holder = holder;
        this.stateA = stateA;
        this.extra = extra;
        this.stateB = stateB;
    }

    /**
     * Fixes kind 4 and fills the slots that case reads: the scope in value, the Context in holder
     * and the Bitmap in extra.
     */
    public ActionClickHandler(CoroutineScope value, MutableState stateA, Context holder, Bitmap extra, MutableState stateB) {
        this.kind = 4;
        this.value = value;
        this.stateA = stateA;
        this.holder = holder;
        this.extra = extra;
        this.stateB = stateB;
    }
}
