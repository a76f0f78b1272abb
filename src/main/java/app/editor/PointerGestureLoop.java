/*
 * Coroutine body that starts two concurrent gesture jobs on one pointer input scope. create copies
 * every captured value into a fresh instance and stores the coroutine scope it is given. invoke
 * builds such an instance and runs invokeSuspend, which launches a CoroutineTask2 and a
 * DragGestureHandler into that scope. Both jobs receive currentState, so they share it.
 */
package app.editor;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import app.order.CoroutineTask2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

public final class PointerGestureLoop extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object coroutineScope;
    public final float minDistance;
    public final MutableState modeState;
    public final PointerInputScope pointerScope;
    public final MutableState startState;
    public final float threshold;
    public final MutableState currentState;
    public final MutableState pathState;
    public final MutableState previousState;

    public PointerGestureLoop(float threshold, float minDistance, MutableState currentState, MutableState startState, MutableState previousState, MutableState modeState, MutableState pathState, PointerInputScope pointerScope, Continuation completion) {
        super(2, completion);
        this.pointerScope = pointerScope;
        this.currentState = currentState;
        this.threshold = threshold;
        this.startState = startState;
        this.previousState = previousState;
        this.modeState = modeState;
        this.pathState = pathState;
        this.minDistance = minDistance;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PointerGestureLoop loop = new PointerGestureLoop(this.threshold, this.minDistance, this.currentState, this.startState, this.previousState, this.modeState, this.pathState, this.pointerScope, completion);
        // invokeSuspend reads this field to launch its children, so create has to run before
        // invokeSuspend.
        loop.coroutineScope = value;
        return loop;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        PointerGestureLoop loop = (PointerGestureLoop) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // launch does not wait for its job, so invokeSuspend returns without suspending while the
        // two children keep running in the scope.
        loop.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope scope = (CoroutineScope) this.coroutineScope;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure; otherwise the result is not used.
        ResultKt.throwOnFailure(result);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask2(this.pointerScope, this.currentState, null, 15));
        // The drag handler gets the threshold, the minimum distance and all five states, whereas
        // CoroutineTask2 above gets only the pointer scope and currentState.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DragGestureHandler(this.threshold, this.minDistance, this.currentState, this.startState, this.previousState, this.modeState, this.pathState, this.pointerScope));
        return Unit.INSTANCE;
    }
}
