package app.order

import android.app.Application
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import app.editor.AreaTreeCache
import app.login.LoginViewModel
import network.ApiClient
/* OUT(used only by the library bodies of kinds 1 to 6, out below):
import app.camera.jobs.q2_2
*/
import com.normedor.jcs.R
import com.normedor.jcs.model.SmsCodeRequest
import com.normedor.jcs.model.StatusDictManager
/* OUT(used only by the library bodies of kinds 9 to 14, out below):
import github.leavesczy.matisse.internal.MatisseActivity
*/
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
/* OUT(used only by the library body of kind 20, out below):
import camera.c2
*/

/**
 * Holds one suspend job and picks what to run by kind; captured must have the type that kind's
 * branch casts to, or run() throws ClassCastException.
 */
class CoroutineTask3(
    val captured: Any?,
    val kind: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The launched form the Java callers use; the continuation slot is not used. */
    constructor(captured: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(captured, kind)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        run()
    }

    /* OUT(the library's camera-pipe constructor of kind 20, which nothing in the app calls):
    constructor(camera: c2) : this(camera, 20)
    */

    constructor(block: suspend () -> Any?) : this(block, 7)

    /**
     * Any kind not listed below, negative ones included, falls through to the tab-loading branch.
     */
    suspend fun run(): Any? {
        return when (kind) {
            0 -> runRefreshStatusDict(captured as OrderListViewModel)
            /* OUT(library coroutine bodies (CameraX c0/a6/d0 classes), which nothing in the app creates: kinds 1 to 6):
            1 -> runCameraDispose(captured as c0.b_2)
            2 -> runCollectCameraStates(captured as c0.p0)
            3 -> runDelayedRetry(captured as c0.w1)
            4 -> runCameraStateResolve(captured as c0.i_2)
            5 -> runPreviewSave(captured as a6.f1_2)
            6 -> runCaptureAction(captured as d0.a_2)
            */
            7 -> (captured as suspend () -> Any?).invoke()
            8 -> (captured as Deferred<*>).await()
            /* OUT(library coroutine bodies (e0/f0/g0/ha/ia classes, Matisse's MatisseActivity), which nothing in the app creates: kinds 9 to 14):
            9 -> runDebouncedAction(captured as e0.q_2)
            10 -> runCloseSurfaces(captured as f0.n_2)
            11 -> runShutdownBackends(captured as g0.a_2)
            12 -> runTakePicture(captured as ha.d_2)
            13 -> runSnapshotFlow(captured as MatisseActivity)
            14 -> runLoadMedia(captured as ia.k)
            */
            15 -> runFetchAreaTree(captured as Context)
            /* OUT(a library flow collect (rb/o_2.kt), which nothing in the app creates: kind 16):
            16 -> runCollectAll(captured as rb.o_2)
            */
            17 -> runLoadSelf(captured as Deferred<*>)
            18 -> runSendSms(captured as LoginViewModel)
            /* OUT(camera-pipe and kotlinx coroutine bodies under shrunk names (y/q1_2, camera/c2, o0/x0_2), which nothing in the app creates: kinds 19, 20 and the last):
            19 -> runObserveJob(captured as y.q1_2)
            20 -> runCloseCamera(captured as c2)
            else -> runLoadTabs(captured as List<o0.x0_2>)
            */
            // Kind 17; it stands as the else branch while the last branch above is out.
            else -> runLoadSelf(captured as Deferred<*>)
        }
    }

    /**
     * The list refresh starts only after the dictionary refresh has finished.
     */
    private suspend fun runRefreshStatusDict(viewModel: OrderListViewModel) {
        StatusDictManager.refresh()
        viewModel.refresh()
    }

    /* OUT(library coroutine bodies (CameraX c0/a6/d0 classes, app/camera/jobs/q2_2.kt), which nothing in the app creates: kinds 1 to 6):
    private suspend fun runCameraDispose(backend: c0.b_2) {
        backend.a.u.first(c0.a_2(2, 0, null))
        backend.d.d()
    }

    private suspend fun runCollectCameraStates(surface: c0.p0) {
        surface.y.collect(c0.o0_2(surface, 0))
    }

    private suspend fun runDelayedRetry(surface: c0.w1) {
        surface.h.await()
        delay(2000)
    }

    /**
     * Every state except p1_2 calls file.a() before returning or throwing.
     */
    private suspend fun runCameraStateResolve(file: c0.i_2): Any {
        val state: c0.m1 = file.u.first(c0.a_2(2, 2, null))
        return when (state) {
            is c0.p1_2 -> q2_2(file, null, 2)
            is c0.o1_2 -> {
                file.a()
                q2_2(null, state.a, 1)
            }
            is c0.n1 -> {
                file.a()
                q2_2(null, state.i, 1)
            }
            is c0.x1 -> {
                file.a()
                throw IllegalStateException("Unexpected CameraState: $state")
            }
        }
    }

    private suspend fun runPreviewSave(dialog: a6.f1_2) {
        a6.f1_2.a(dialog)
    }

    private suspend fun runCaptureAction(action: d0.a_2) {
        coroutineScope(aa.l0_2(action, null, 8))
    }
    */

    /* OUT(library coroutine bodies (e0/f0/g0/ha/ia classes, Matisse's MatisseActivity), which nothing in the app creates: kinds 9 to 14):
    /**
     * Waits one second, then proceeds only if no other path has claimed the action; b marks it as
     * claimed.
     */
    private suspend fun runDebouncedAction(action: e0.q_2) {
        delay(1000)
        synchronized(action.e) {
            if (action.b || action.a != 0) return
            action.f = null
            action.b = true
        }
        // Called after the lock is released, so the callback never runs while holding action.e.
        action.d.invoke()
    }

    private suspend fun runCloseSurfaces(surface: f0.n_2) {
        surface.a?.w()
        surface.b?.w()
    }

    private suspend fun runShutdownBackends(backends: g0.a_2) {
        Log.d("CXCP", "CameraBackends#shutdown")
        // Each backend's scope is cancelled before its shutdown is launched; all shutdowns run at
        // once.
        val shutdowns = ArrayList<Deferred<*>>(backends.c.size)
        for (entry in backends.c.entries) {
            val backend = entry.value as c0.x_2
            Log.d("CXCP", "Camera2Backend#shutdownAsync")
            backend.b.e.cancel(null)
            shutdowns.add(backend.a.a.async(block = aa.l0_2(backend, null, 4)))
        }
        // Returns once every shutdown finishes; if any of them fails, awaitAll throws that
        // failure.
        shutdowns.awaitAll()
    }

    private fun runTakePicture(activity: ha.d_2) {
        activity.h = null
        val imageCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (imageCaptureIntent.resolveActivity(activity.packageManager) != null) {
            activity.n()
            // Reached only when a camera app is available; this path always throws.
            throw NullPointerException()
        }
        // Reached only when no installed app can handle the capture intent.
        activity.o(R.string.matisse_no_apps_support_take_picture)
        activity.p()
    }

    private suspend fun runSnapshotFlow(activity: MatisseActivity) {
        // collectLatest cancels the running handler whenever a new snapshot value arrives.
        snapshotFlow(ha.f_2(activity, 1)).collectLatest(ha.h_2(activity, null))
    }

    private suspend fun runLoadMedia(viewModel: ia.k): List<ia.d_2> {
        val application = viewModel.getApplication<Application>()
        val mediaItems =
            withContext(ob.n0_2.a, BackgroundQueryTask(application, viewModel.c, null, 12)) as List<ia.l>?
        if (mediaItems.isNullOrEmpty()) return emptyList()
        return mediaItems.map { mediaItem ->
            val mediaResource = ga.i_2(mediaItem.a, mediaItem.e, mediaItem.f, mediaItem.g, mediaItem.h)
            ia.d_2(mediaItem.b, mediaItem.c, mediaItem.d, mediaResource, mutableStateOf(viewModel.m))
        }
    }
    */

    /**
     * Any failure, a non-success response or null data gives an empty list instead of an
     * exception.
     */
    private suspend fun runFetchAreaTree(context: Context): List<*> {
        try {
            val response = ApiClient.getInstance().getAreaTree()
            if (response.isSuccess && response.data != null) {
                val data = response.data as List<*>
                @Suppress("UNCHECKED_CAST")
                AreaTreeCache.areaTree = data as List<com.normedor.jcs.model.AreaNode>
                val jsonString = AreaTreeCache.gson.toJson(data)
                // The preferences handle is created on first use and kept in AreaTreeCache for
                // later writes.
                val prefs = AreaTreeCache.prefs ?: context.applicationContext
                    .getSharedPreferences("area_tree_cache", Context.MODE_PRIVATE)
                    .also { AreaTreeCache.prefs = it }
                // apply() saves in the background, so this returns before the write reaches disk.
                prefs.edit().putString("area_tree_json", jsonString).apply()
                return data
            }
            return emptyList<Any>()
        } catch (e: Exception) {
            Log.e("AreaTreeManager", "fetch area tree error", e)
            return emptyList<Any>()
        }
    }

    /* OUT(a library flow collect (rb/o_2.kt), which nothing in the app creates: kind 16):
    private suspend fun runCollectAll(flow: rb.o_2) {
        flow.collect()
    }
    */

    private suspend fun runLoadSelf(deferred: Deferred<*>): Any? {
        return deferred.await()
    }

    private suspend fun runSendSms(viewModel: LoginViewModel) {
        try {
            val response = ApiClient.getInstance().sendSmsCode(SmsCodeRequest(viewModel.getPhone()))
            if (response.isSuccess) {
                // Starts a 60-second resend countdown only on success.
                viewModel.countdownSeconds.intValue = 60
            } else {
                // Uses the server's message if one is given, otherwise a fixed fallback.
                viewModel.setErrorMessage(response.msg ?: "发送失败")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.setErrorMessage("网络异常，请稍后重试")
        }
    }

    /* OUT(camera-pipe and kotlinx coroutine bodies under shrunk names (y/q1_2, camera/c2, o0/x0_2), which nothing in the app creates: kinds 19, 20 and the last):
    private suspend fun runObserveJob(holder: y.q1_2): Any? {
        return holder.c.await()
    }

    private suspend fun runCloseCamera(camera: c2) {
        if (com.bumptech.glide.h_2.v(3, "CXCP")) {
            Log.d("CXCP", "Closing $camera")
        }
        val config = camera.a
        if (config.e.a()) {
            config.a().close()
        }
        val surfaceManager = camera.i.value
        // Only the first caller starts the stop and creates the deferred; later callers get the
        // same one and wait on it too.
        val stopping = synchronized(surfaceManager.e) {
            var pending = surfaceManager.i
            if (pending != null) {
                if (com.bumptech.glide.h_2.v(5, "CXCP")) {
                    Log.w("CXCP", "UseCaseSurfaceManager is already stopping!")
                }
            } else {
                surfaceManager.f?.cancel(null)
                surfaceManager.c.b()
                surfaceManager.h = null
                pending = CompletableDeferred()
                surfaceManager.i = pending
                surfaceManager.e()
            }
            pending
        }
        // Awaited outside the lock so other callers can still reach the shared deferred meanwhile.
        stopping.await()
    }

    private suspend fun runLoadTabs(tabs: List<o0.x0_2>): Any? {
        val statuses = tabs.map { t0.f_2.d(it.c()) }
        return r0.m_2.e(t0.i_2(ArrayList(statuses), false, e0.j_2.o()))
    }
    */
}
