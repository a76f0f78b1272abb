package app.detection

import android.util.Log
import network.ApiClient
import app.camera.CapturePipelineStep
import app.camera2.EditImageTask
import app.camera2.PhotoUploadResult
import com.normedor.jcs.model.BaseResponse
import com.normedor.jcs.model.UpdateItemStatusRequest
import coroutinecontext.Continuation
import coroutineimpl.SuspendLambda
import coroutineintrinsics.CoroutineSingletons
import coroutineutil.CoroutineDispatchers
import ob.CoroutineLauncher
import ob.CoroutineScope
import functions.ActionCallback
import functions.ComposeFunction2
import resultcheck.AppLogger
import scheduling.ImageEditDispatcher
import text.NumberParser

// Holds one of three suspend blocks, chosen by branch: item status update (0),
// edited image upload (1) and the post-capture pipeline step (2).
class CapturePipelineCoroutine : SuspendLambda, ComposeFunction2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * label is the resume point: 0 runs the block from the start, 1 resumes after the first
     * suspending call, and 2 (branch 2 only) resumes after the step's execute call. Any other
     * value throws.
     */
    var label: Int = 0
    val arg0: Any?
    val arg1: Any?
    val arg2: Int
    /**
     * branch is fixed by the constructor used. create passes each argument back through the
     * matching constructor, so arg0, arg1 and arg2 keep the types that branch casts them to.
     */
    val branch: Int

    constructor(receiver: DetectionDetailViewModel, number: Int, callback: ActionCallback, completion: Continuation<Unit>?) : super(2, completion) {
        branch = 0
        arg0 = receiver
        arg2 = number
        arg1 = callback
    }

    constructor(list: List<*>, completion: Continuation<Unit>?, type: CapturePipelineStep, number: Int) : super(2, completion) {
        this.branch = 2
        this.arg0 = list
        this.arg1 = type
        this.arg2 = number
    }

    constructor(number: Int, path: String, completion: Continuation<Unit>?, result: PhotoUploadResult) : super(2, completion) {
        branch = 1
        arg2 = number
        arg1 = path
        arg0 = result
    }

    /**
     * Builds a fresh instance with the same branch and arguments, so every invoke starts at label
     * 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return when (branch) {
            0 -> CapturePipelineCoroutine(arg0 as DetectionDetailViewModel, arg2, arg1 as ActionCallback, completion as Continuation<Unit>)
            1 -> CapturePipelineCoroutine(arg2, arg1 as String, completion as Continuation<Unit>, arg0 as PhotoUploadResult)
            else -> CapturePipelineCoroutine(arg0 as List<*>, completion as Continuation<Unit>, arg1 as CapturePipelineStep, arg2)
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as CapturePipelineCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended=CoroutineSingletons.COROUTINE_SUSPENDED
        when (branch) {
            0 -> {
                val receiver= arg0 as DetectionDetailViewModel
                val callback= arg1 as ActionCallback
                if (label == 0) {
                    AppLogger.throwOnFailure(result)
                    try {
                        val api = ApiClient.service()
                        // An itemNo that does not parse as an Int is sent as 0.
                        val request = UpdateItemStatusRequest(receiver.taskId.toLong(), NumberParser.parseIntOrNull(receiver.itemNo) ?: 0, arg2)
                        // Set before the call. If updateItemStatus suspends, the response arrives
                        // through the label 1 path, which repeats the same success and failure
                        // handling.
                        label=1
                        val response = api.updateItemStatus(request,this)
                        if(response===suspended){
                            return suspended
                        }
                        val body = response as BaseResponse
                        // Trace mode is cleared on success, on a failed response and in the catch,
                        // so it does not stay on after the request ends.
                        receiver.setTraceMode(false)

                        if (body.isSuccess()) {
                            callback()
                        } else {
                            // A failed response shows the server message, or fixed fallback text
                            // when the message is null.
                            receiver.setRemarkInput(body.getMsg() ?: "失败")
                        }
                    } catch (e: Exception) {
                        receiver.setTraceMode(false)
                        receiver.setRemarkInput("网络异常")
                    }
                }else if(label==1){
                    try {
                        // Inside the try, unlike label 0, so a failed result that throws here is
                        // reported through the catch as a network error.
                        AppLogger.throwOnFailure(result)
                        val response = result as BaseResponse
                        receiver.setTraceMode(false)

                        if (response.isSuccess()) {
                            callback()
                        } else {
                            receiver.setRemarkInput(response.getMsg() ?: "失败")
                        }
                    } catch (e: Exception) {
                        receiver.setTraceMode(false)
                        receiver.setRemarkInput("网络异常")
                    }
                }else{
                    throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return Unit
            }
            1 -> {
                val photoUploadResult= arg0 as PhotoUploadResult
                val path= arg1 as String
                if (label == 0) {
                    AppLogger.throwOnFailure(result)
                    try{
                        // Set before withContext. If it suspends, completion comes back through
                        // label 1, which only checks the result.
                        label=1
                        val defaultDispatcher = CoroutineDispatchers.defaultDispatcher
                        val context: ImageEditDispatcher = ImageEditDispatcher.INSTANCE
                        val taskId1 = arg2
                        val editImageTask =
                            EditImageTask(taskId1, path, null, photoUploadResult)
                        val withContext = CoroutineLauncher.withContext(
                            context,
                            editImageTask,
                            this
                        )
                        if(withContext===suspended){
                            return suspended
                        }
                        return Unit
                    }catch (e: Exception) {
                        // Failures are reported through the result's errorMessage state and the
                        // block returns Unit, so the exception does not reach the caller.
                        photoUploadResult.errorMessage.value = "编辑图上传失败，重进可能仍显示旧图"
                        return Unit
                    }

                }else if(label==1){
                    try{
                        AppLogger.throwOnFailure(result)
                        return Unit
                    }catch (e: Exception) {
                        photoUploadResult.errorMessage.value = "编辑图上传失败，重进可能仍显示旧图"
                        return Unit
                    }

                } else {
                    throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
            }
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
        }
    }
}
