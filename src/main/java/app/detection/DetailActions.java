/*
 * Handles a one-argument callback on DetectionDetailViewModel. Mode 0 stores the given Boolean as
 * the editing flag, and any other mode deletes the photo at an index. The deletion edits the view
 * model's photo lists in place, then publishes a copy as visiblePhotos and collapses the expanded
 * view.
 */
package app.detection;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class DetailActions implements Function1 {
    public final int mode;
    public final DetectionDetailViewModel owner;

    public DetailActions(DetectionDetailViewModel detectionDetailViewModel, int mode) {
        this.mode = mode;
        this.owner = detectionDetailViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                Boolean editing = (Boolean) obj;
                // getClass() throws NullPointerException on a null argument, so no state is
                // written in that case.
                editing.getClass();
                this.owner.isEditing.setValue(editing);
                break;
            }
            default: {
                int index = ((Number) obj).intValue();
                DetectionDetailViewModel detectionDetailViewModel = this.owner;
                // Remove the photo at the index together with its parallel entries.
                if (index >= 0 && index < detectionDetailViewModel.getPhotos().size()) {
                    detectionDetailViewModel.getPhotos().remove(index);
                    detectionDetailViewModel.getPhotoNames().remove(index);
                    // Remarks and descriptions are checked against their own sizes, so they may be
                    // shorter than photos: with index 2, three photos and two remarks, the photo
                    // and its name are removed but no remark is.
                    if (index >= 0 && index < detectionDetailViewModel.getPhotoRemarks().size()) {
                        detectionDetailViewModel.getPhotoRemarks().remove(index);
                    }
                    if (index >= 0 && index < detectionDetailViewModel.getPhotoDescriptions().size()) {
                        detectionDetailViewModel.getPhotoDescriptions().remove(index);
                    }
                    // The copy is a new list, so later in-place edits of the photo list do not
                    // change the published value.
                    List list = CollectionsKt.toList(detectionDetailViewModel.getPhotos());
                    detectionDetailViewModel.visiblePhotos.setValue(list);
                }
                // The view collapses even when the index was out of range and nothing was removed.
                detectionDetailViewModel.isExpanded.setValue(Boolean.FALSE);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
