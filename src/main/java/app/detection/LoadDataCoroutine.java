/*
 * Coroutine body that first records the order id, item id, item name and marked flag in the view
 * model. It then starts the detail fetch at most once per view model and finally handles the
 * camera permission. It never suspends, so invoke returns Unit after one pass. The fetch is a
 * separate coroutine launched in the view model's scope, and this body does not wait for it.
 */
package app.detection;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.content.ContextCompat;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class LoadDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DetectionDetailViewModel owner;
    public final String $orderId;
    public final String $itemId;
    public final String $flag;
    public final String $flagValue;
    public final Context $context;
    public final ActivityResultLauncher<String> $launcher;

    public LoadDataCoroutine(DetectionDetailViewModel detectionDetailViewModel, String orderId, String itemId, String flag, String flagValue, Context context, ActivityResultLauncher<String> photoCallback, Continuation continuation) {
        super(2, continuation);
        this.owner = detectionDetailViewModel;
        this.$orderId = orderId;
        this.$itemId = itemId;
        this.$flag = flag;
        this.$flagValue = flagValue;
        this.$context = context;
        this.$launcher = photoCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies every captured value into a fresh instance bound to the new continuation,
        // so each run starts from the same arguments.
        return new LoadDataCoroutine(this.owner, this.$orderId, this.$itemId, this.$flag, this.$flagValue, this.$context, this.$launcher, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadDataCoroutine loadDataCoroutine = (LoadDataCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadDataCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, it is rethrown here before any state is
        // touched.
        ResultKt.throwOnFailure(obj);
        DetectionDetailViewModel detectionDetailViewModel = this.owner;
        detectionDetailViewModel.getClass();
        // These fields are overwritten on every run, even when the load below is skipped.
        detectionDetailViewModel.taskId.setValue(this.$orderId);
        String itemId = this.$itemId;
        detectionDetailViewModel.itemNo.setValue(itemId);
        String flag = this.$flag;
        detectionDetailViewModel.itemName.setValue(flag);
        // Only the exact string "1" marks the item; "0", "true" or "" leave it unmarked, and a
        // null value throws here.
        boolean marked = this.$flagValue.equals("1");
        detectionDetailViewModel.isMarked.setValue(marked);
        // Data is loaded only once per view model.
        if (detectionDetailViewModel.isActive) {
            Log.d("DetectionDetail", "loadData skipped — already loaded");
        } else {
            detectionDetailViewModel.isActive = true;
            Log.d("DetectionDetail", "loadData started, orderId=" + detectionDetailViewModel.getTaskIdStr() + ", itemId=" + detectionDetailViewModel.getItemNum());
            BuildersKt.launch(ViewModelKt.getViewModelScope(detectionDetailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailFetchCoroutine(detectionDetailViewModel, null));
        }
        // Without the permission, editing is not enabled here and the launcher asks for it. This
        // check runs even when loading was skipped.
        if (ContextCompat.checkSelfPermission(this.$context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            detectionDetailViewModel.isEditing.setValue(Boolean.TRUE);
        } else {
            this.$launcher.launch("android.permission.CAMERA");
        }
        return Unit.INSTANCE;
    }
}
