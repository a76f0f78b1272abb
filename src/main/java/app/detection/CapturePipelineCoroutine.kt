package app.detection

/* OUT(imports of branch 2, CameraX's capture pipeline):
import android.util.Log
*/
import network.ApiClient
/* OUT(imports of branch 2, CameraX's capture pipeline):
import app.camera.CapturePipelineStep
*/
import app.camera2.EditImageTask
import app.camera2.PhotoUploadResult
import com.normedor.jcs.model.BaseResponse
import com.normedor.jcs.model.UpdateItemStatusRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Holds one of three suspend blocks, chosen by branch: item status update (0),
// edited image upload (1) and the post-capture pipeline step (2).
class CapturePipelineCoroutine : suspend (CoroutineScope) -> Unit {
    val arg0: Any?
    val arg1: Any?
    val arg2: Int
    /**
     * branch is fixed by the constructor used, so arg0, arg1 and arg2 keep the types that branch
     * casts them to.
     */
    val branch: Int

    constructor(receiver: DetectionDetailViewModel, number: Int, callback: () -> Unit, completion: Continuation<Unit>?) {
        branch = 0
        arg0 = receiver
        arg2 = number
        arg1 = callback
    }

/* OUT(branch 2: a lambda body of CameraX's capture pipeline; nothing in the app creates it):
    constructor(list: List<*>, completion: Continuation<Unit>?, type: CapturePipelineStep, number: Int) : super(2, completion) {
        this.branch = 2
        this.arg0 = list
        this.arg1 = type
        this.arg2 = number
    }
*/

    constructor(number: Int, path: String, completion: Continuation<Unit>?, result: PhotoUploadResult) {
        branch = 1
        arg2 = number
        arg1 = path
        arg0 = result
    }

    override suspend fun invoke(p1: CoroutineScope) {
        when (branch) {
            0 -> {
                val receiver= arg0 as DetectionDetailViewModel
                val callback= arg1 as () -> Unit
                try {
                    val api = ApiClient.service()
                    // An itemNo that does not parse as an Int is sent as 0.
                    val request = UpdateItemStatusRequest(receiver.taskIdStr.toLong(), receiver.itemNum.toIntOrNull() ?: 0, arg2)
                    val body: BaseResponse<*> = api.updateItemStatus(request)
                    // Trace mode is cleared on success, on a failed response and in the catch,
                    // so it does not stay on after the request ends.
                    receiver.setTraceMode(false)

                    if (body.isSuccess()) {
                        callback()
                    } else {
                        // A failed response shows the server message, or fixed fallback text
                        // when the message is null.
                        receiver.setRemarkInput(body.msg ?: "失败")
                    }
                } catch (e: Exception) {
                    receiver.setTraceMode(false)
                    receiver.setRemarkInput("网络异常")
                }
            }
            1 -> {
                val photoUploadResult= arg0 as PhotoUploadResult
                val path= arg1 as String
                try{
                    val taskId1 = arg2
                    val editImageTask =
                        EditImageTask(taskId1, path, null, photoUploadResult)
                    withContext(Dispatchers.IO, editImageTask)
                }catch (e: Exception) {
                    // Failures are reported through the result's errorMessage state and the
                    // block returns Unit, so the exception does not reach the caller.
                    photoUploadResult.errorMessage.value = "编辑图上传失败，重进可能仍显示旧图"
                }
            }
/* OUT(branch 2: a lambda body of CameraX's capture pipeline; nothing in the app creates it):
            else -> {
                if (label == 0) {
                    if (label == 0) {
                        AppLogger.throwOnFailure(result)
                    }
                    if (com.bumptech.glide.h_2.v(3, "CXCP")) {
                        Log.d("CXCP", "CapturePipeline#List<PipelineTask>.invoke: Waiting for POST_CAPTURE signal")
                    }
                    // Branch 2 has two suspension points: wait for the post-capture signal, then
                    // run the step. label advances to 1 and then 2 before each call.
                    label = 1
                    if (CoroutineLauncher.awaitPostCapture(arg0 as List<*>, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                } else if (label != 1) {
                    // At label 2 the step has already finished and nothing is left to do.
                    if (label == 2) {
                        AppLogger.throwOnFailure(result)
                        return Unit
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    // Resuming after the wait falls through to the step below.
                    AppLogger.throwOnFailure(result)
                }
                if (com.bumptech.glide.h_2.v(3, "CXCP")) {
                    Log.d("CXCP", "CapturePipeline#List<PipelineTask>.invoke: Waiting for POST_CAPTURE signal done")
                }
                val type = arg1 as CapturePipelineStep
                label = 2
                // arg2 is the number from the constructor and is passed to the step unchanged.
                val execute = type.execute(arg2, this)
                if (execute === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                return Unit
            }
*/
        }
    }
}
