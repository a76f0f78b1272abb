package app.detection;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.t0_2;

import app.order.OrderCoroutine;

import ob.CoroutineLauncher;

import control.ZoomCallback;

import device.DeviceControl;

import functions.ComposeNodeFactory;

import holder.StateHolder;

import lang.Unit;

import text.NumberParser;

/**
 * Mode 0 toggles saving, 1 and 2 close select-all and expanded, 3 clears the pending remark, 4
 * submits, 5 and up open select-all.
 */
public final class DetailClickHandler implements ComposeNodeFactory {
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
                // The new value is pushed to the device control only when both the holder and its
                // control exist.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                StateHolder stateHolder = detectionDetailViewModel.photoSaver;
                if (stateHolder != null) {
                    DeviceControl deviceControl = stateHolder.get();
                    if (deviceControl != null) {
                        boolean enabled = ((Boolean) mutableState.getValue()).booleanValue();
                        ((ZoomCallback) deviceControl).setEnabled(enabled);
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
                // Ignored while a submit is in progress.
                if (!((Boolean) detectionDetailViewModel2.isSubmitting.getValue()).booleanValue()) {
                    Long taskId = NumberParser.toLongOrNull(detectionDetailViewModel2.getTaskId());
                    // A task ID that is not a valid long writes an error text to the remark input
                    // instead of launching.
                    if (taskId == null) {
                        detectionDetailViewModel2.setRemarkInput("工单ID无效");
                    } else {
                        // The trailing 3 is the default-argument mask, so the launcher uses its
                        // default context and start.
                        CoroutineLauncher.launch(t0_2.i(detectionDetailViewModel2), null, null, new OrderCoroutine(detectionDetailViewModel2, taskId, null, 16), 3);
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                DetectionDetailViewModel detectionDetailViewModel3 = this.owner;
                // The column count is set before select-all turns on: 2 for mode 5, 1 for higher
                // modes.
                detectionDetailViewModel3.columnCount.setIntValue(2);
                detectionDetailViewModel3.isSelectingAll.setValue(Boolean.TRUE);
                break;
            }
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
