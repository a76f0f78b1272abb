/*
 * A coroutine body, run with a scope receiver, that starts loading a PDF from a URL into shared
 * Compose state. A blank URL turns loading off and sets an error message at once. Otherwise, an
 * EditorLoadTask is launched in the captured scope with the pages list, URL, context, current
 * page, page count, error and loading states. create copies every captured value into a fresh
 * instance bound to the new continuation, and invoke runs that copy.
 */
package app.editor;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;
import kotlin.ResultKt;

public final class PdfLoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public final String url;

    public final CoroutineScope scope;

    public final MutableState loading;

    public final MutableState errorMessage;

    public final SnapshotStateList pages;

    public final MutableState currentPage;

    public final MutableIntState pageCount;

    public PdfLoadEffect(String str, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, SnapshotStateList snapshotStateList, Context context, MutableState mutableState3, MutableIntState mutableIntState, Continuation continuation) {
        // Arity 2 covers the receiver and the continuation.
        super(2, continuation);
        this.url = str;
        this.scope = coroutineScope;
        this.loading = mutableState;
        this.errorMessage = mutableState2;
        this.pages = snapshotStateList;
        this.context = context;
        this.currentPage = mutableState3;
        this.pageCount = mutableIntState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CoroutineScope coroutineScope = this.scope;
        MutableState mutableState = this.loading;
        MutableState mutableState2 = this.errorMessage;
        SnapshotStateList snapshotStateList = this.pages;
        Context context = this.context;
        MutableState mutableState3 = this.currentPage;
        return new PdfLoadEffect(this.url, coroutineScope, mutableState, mutableState2, snapshotStateList, context, mutableState3, this.pageCount, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds its own instance, so repeated runs do not share one state machine.
        return ((PdfLoadEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before any state is touched.
        ResultKt.throwOnFailure(obj);
        String u = this.url;
        // Whitespace-only strings count as blank too, so a URL of two spaces takes the error path.
        if (StringsKt.isBlank(u)) {
            this.loading.setValue(Boolean.FALSE);
            this.errorMessage.setValue("URL 为空，无法加载 PDF");
            unit = Unit.INSTANCE;
        } else {
            CoroutineScope coroutineScope = this.scope;
            MutableState mutableState = this.loading;
            SnapshotStateList snapshotStateList = this.pages;
            Context context = this.context;
            MutableState mutableState2 = this.currentPage;
            MutableIntState mutableIntState = this.pageCount;
            MutableState mutableState3 = this.errorMessage;
            // Receives every piece of state it updates; launch starts it.
            EditorLoadTask editorLoadTask = new EditorLoadTask(snapshotStateList, u, context, mutableState2, mutableIntState, mutableState3, mutableState);
            // The default context and start. launch returns immediately, so
            // this body never suspends.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, editorLoadTask);
            // Returns Unit straight away. Loading, errors and page updates arrive later through
            // the states handed to the task.
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
