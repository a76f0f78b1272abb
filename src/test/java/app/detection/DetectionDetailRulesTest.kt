/*
 * Tests DetectionDetailViewModel directly under Robolectric, with no screen, and tests
 * ZoomGestureHandler on bare state holders. viewModel() fills the model with a defect entry and a
 * trace entry. Each selection test picks an item, then a group, then a detail.
 */
package app.detection

import android.graphics.Bitmap
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The selection and photo rules of the detection detail view model. */
@RunWith(RobolectricTestRunner::class)
class DetectionDetailRulesTest {

    /**
     * Index 0 is the DEFECT entry with id 11 and one upload group holding two items. Index 1 is
     * the TRACE entry with no id.
     */
    private fun viewModel() = DetectionDetailViewModel().apply {
        val items = arrayListOf(TimedItem(1, "轻微划痕", false), TimedItem(2, "深度划痕", true))
        defectItems.add(LogEntry(PhotoKind.DEFECT, 11L, "车身外观").apply {
            uploads.add(OrderDetailData(1, "划痕", items, mutableListOf("u1"), mutableListOf("r1")))
        })
        defectItems.add(LogEntry(PhotoKind.TRACE, null, "留痕"))
    }

    @Test
    fun choosingAGroupOrDefectTwiceDropsIt() {
        val vm = viewModel()
        vm.selectItem(0)
        vm.selectGroup(0)
        vm.toggleDetail(0)
        assertTrue(vm.details[0].enabled && vm.details[0].selected && vm.isDetailVisible.value)
        // Toggling another detail moves the selection to it, while detail 0 stays enabled.
        vm.toggleDetail(1)
        assertFalse(vm.details[0].selected)
        assertTrue(vm.details[0].enabled && vm.details[1].selected)
        // A second toggle of the selected detail clears both of its flags and resets the index to
        // -1.
        vm.toggleDetail(1)
        assertFalse(vm.details[1].enabled || vm.details[1].selected)
        assertEquals(-1, vm.selectedDetailIndex.intValue)
        vm.selectGroup(0)
        assertEquals(-1, vm.selectedGroupIndex.intValue)
        // Index 5 is past the two entries, so the selection stays at 0.
        vm.selectItem(5)
        assertEquals(0, vm.selectedItemIndex.intValue)
    }

    @Test
    fun photoListsStayInStepThroughRemarkAndDelete() {
        val vm = viewModel()
        vm.selectItem(1)
        vm.addPhoto("/a.jpg", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))
        vm.addPhoto("/b.jpg", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))
        // Photo 0 is /a.jpg, so this name does not match and its remark stays empty. Only the call
        // with index 1 takes effect.
        vm.updatePhotoRemark(0, "/b.jpg", "http://x/b.jpg")
        vm.updatePhotoRemark(1, "/b.jpg", "http://x/b.jpg")
        assertEquals(listOf("", "http://x/b.jpg"), vm.photoRemarks)
        vm.isExpanded.value = true
        // Deleting photo 0 shrinks names and remarks together and collapses the expanded view.
        DetailActions(vm, 1).invoke(0)
        assertEquals(listOf("/b.jpg"), vm.photoNames)
        assertEquals(listOf("http://x/b.jpg"), vm.photoRemarks)
        assertEquals(1, vm.visiblePhotos.value.size)
        assertFalse(vm.isExpanded.value)
    }

    @Test
    fun previewZoomStaysBetweenOneAndFourAndPansOnlyWhenZoomed() {
        val scale = mutableFloatStateOf(1f)
        val offset = mutableStateOf<Any>(Offset.Zero)
        val zoom = ZoomGestureHandler(scale, offset, 0)
        // Scale 1 times 0.5 is clamped up to 1, and at scale 1 the pan is dropped.
        zoom.invoke(0.5f, Offset(10f, 10f), 0f)
        assertEquals(1f, scale.floatValue)
        assertEquals(Offset.Zero, offset.value)
        zoom.invoke(3f, Offset(10f, 5f), 0f)
        // A zoom of 3 then 2 gives 6, which is clamped to 4. The pans (10,5) and (1,1) add up to
        // (11,6).
        zoom.invoke(2f, Offset(1f, 1f), 0f)
        assertEquals(4f, scale.floatValue)
        assertEquals(Offset(11f, 6f), offset.value)
        // 4 times 0.1 is 0.4, which is clamped to 1, and that also resets the offset.
        zoom.invoke(0.1f, Offset(1f, 1f), 0f)
        assertEquals(Offset.Zero, offset.value)
    }
}
