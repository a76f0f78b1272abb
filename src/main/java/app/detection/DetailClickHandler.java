/*
 * Runs one of seven no-argument UI actions on a DetectionDetailViewModel, chosen by mode, and
 * returns Unit. Most modes only write state: they clear isSelectingAll, isExpanded or
 * pendingRemark, or set columnCount to 2 or 1 together with isSelectingAll. Mode 0 flips a boolean
 * and mirrors it to the camera torch. Mode 4 starts a submission coroutine in the view model's
 * scope.
 */
package app.detection;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;

import androidx.compose.runtime.MutableState;

import androidx.lifecycle.ViewModelKt;

import app.order.OrderCoroutine;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DetailClickHandler implements Function0 {
    public final int mode;
    public final DetectionDetailViewModel owner;

    public DetailClickHandler(DetectionDetailViewModel detectionDetailViewModel, int mode) {
        this.mode = mode;
        this.owner = detectionDetailViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                DetectionDetailViewModel detectionDetailViewModel = this.owner;
                MutableState mutableState = detectionDetailViewModel.isSaving;
                // The flag is flipped first and then read back below, so the torch follows the new
                // value: false becomes true and the torch is switched on.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                Camera stateHolder = detectionDetailViewModel.photoSaver;
                // If no camera or no camera control is attached, only the flag changes and the
                // torch is not touched.
                if (stateHolder != null) {
                    CameraControl deviceControl = stateHolder.getCameraControl();
                    if (deviceControl != null) {
                        boolean enabled = ((Boolean) mutableState.getValue()).booleanValue();
                        deviceControl.enableTorch(enabled);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1:
                this.owner.isSelectingAll.setValue(Boolean.FALSE);
                break;
            case 2:
                this.owner.isExpanded.setValue(Boolean.FALSE);
                break;
            case 3:
                this.owner.pendingRemark.setValue(null);
                break;
            case 4: {
                DetectionDetailViewModel detectionDetailViewModel2 = this.owner;
                // When isSubmitting is already true, the press is ignored and nothing is launched.
                if (!((Boolean) detectionDetailViewModel2.isSubmitting.getValue()).booleanValue()) {
                    // toLongOrNull returns null for an empty or non-numeric id such as "12a", and
                    // then only a fixed message is written through setRemarkInput; "42" parses to
                    // 42 and is passed to the coroutine.
                    Long taskId = StringsKt.toLongOrNull(detectionDetailViewModel2.getTaskIdStr());
                    if (taskId == null) {
                        detectionDetailViewModel2.setRemarkInput("工单ID无效");
                    } else {
                        // Launched with the default context and start.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(detectionDetailViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderCoroutine(detectionDetailViewModel2, taskId, null, 16));
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                DetectionDetailViewModel detectionDetailViewModel3 = this.owner;
                detectionDetailViewModel3.columnCount.setIntValue(2);
                detectionDetailViewModel3.isSelectingAll.setValue(Boolean.TRUE);
                break;
            }
            // Any mode above 5 lands here: one column, with isSelectingAll set.
            default: {
                DetectionDetailViewModel detectionDetailViewModel4 = this.owner;
                detectionDetailViewModel4.columnCount.setIntValue(1);
                detectionDetailViewModel4.isSelectingAll.setValue(Boolean.TRUE);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
