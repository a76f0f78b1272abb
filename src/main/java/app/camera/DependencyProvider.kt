/*
 * Combines several roles in one class: its four fields are filled differently by each constructor
 * and read back by release, get and p under different casts. Through get it acts as a provider
 * whose id picks which camera object to build from a root, camera and use-case component, pulling
 * most inputs from their providers' get calls. Through release it acts as a reference count,
 * guarded by the primary monitor, that quits a handler thread when the count reaches zero. Through
 * p it hands a completer, together with the secondary, id and tertiary values, to ob.d0_2.w. Each
 * method relies on the instance having been built by the matching constructor, since a field of
 * the wrong type fails at the cast.
 */
package app.camera

import app.camera.o0_2
import android.content.Context
import android.os.HandlerThread
import android.util.Log
import androidx.camera.camera2.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk
import androidx.camera.camera2.compat.quirk.PreviewOrientationIncorrectQuirk
import androidx.camera.camera2.compat.quirk.TextureViewIsClosedQuirk
import androidx.camera.camera2.compat.quirk.UseTorchAsFlashQuirk
import camera.a3_2
import camera.b3_2
import camera.c3_2
import camera.q2_2
import camera.v2

class DependencyProvider : g2.j_2<Any?>, fa.b_2<Any?> {
    /**
     * Serves as the monitor for release, so the count check and decrement happen as one step
     * across threads; get and p read the same slot as a component or a scope instead.
     */
    @JvmField
    val primary: Any

    @JvmField
    var secondary: Any?

    @JvmField
    var tertiary: Any?

    @JvmField
    var id: Int

    /**
     * Builds the form used by p: scope becomes the primary, camera and state are later passed on
     * unchanged into t.a_2, and count is forwarded as the id.
     */
    constructor(scope: tb.d_2, camera: y.c2, count: Int, state: t.b_2) {
        primary = scope
        secondary = camera
        id = count
        tertiary = state
    }

    fun release() {
        synchronized(primary) {
            // Fails when the count is already zero or negative, so a release without a matching
            // acquire is caught before the decrement. Example: id 2 drops to 1 and nothing is
            // freed; id 1 drops to 0 and the thread is quit.
            z8.a_2.t(id > 0)
            if (--id == 0) {
                val handlerThread = tertiary as HandlerThread?
                if (handlerThread != null) {
                    handlerThread.quit()
                    tertiary = null
                    secondary = null
                }
            }
        }
    }

    /**
     * id selects the object to build; each branch reads its inputs from the use-case component,
     * the camera component or the root, calling get on the provider fields so their values are
     * obtained only when that branch runs.
     */
    override fun get(): Any? {
        val rootComponent = primary as x.a_2
        val useCaseComponent = tertiary as x.c_2
        val cameraComponent = secondary as x.b_2
        val which = id
        return when (which) {
            0 -> {
                val workThread = useCaseComponent.b.get() as x.g_2
                val displayListener = cameraComponent.k.get() as b3_2
                if (useCaseComponent.c.get() != null) {
                    throw ClassCastException()
                }
                val createMeteringPolicy = useCaseComponent.l.get() as y.f2
                val previewFactory = useCaseComponent.j
                val combinedStreamConfigMapFilter = useCaseComponent.i
                val zoomControlFactory = useCaseComponent.h
                y.c2(
                    workThread,
                    displayListener,
                    createMeteringPolicy,
                    previewFactory,
                    combinedStreamConfigMapFilter,
                    zoomControlFactory
                )
            }

            1 -> {
                val builder = useCaseComponent.a
                val cStateAdapter = cameraComponent.y.get() as t.l
                if (com.bumptech.glide.h_2.v(3, "CXCP")) {
                    Log.d("CXCP", "Prepared UseCaseGraphContext (Deferred)")
                }
                // Two x.d_2 wrappers over the same builder, told apart by index 0 and 1, are
                // passed in separate positions to x.g_2.
                val DC1 = x.d_2(builder, 0)
                val DC2 = x.d_2(builder, 1)
                val inflightCaptures = builder.b
                x.g_2(DC1, cStateAdapter, inflightCaptures, DC2)
            }

            // Selector 2 builds nothing and yields null.
            2 -> null

            3 -> {
                val surfaceConfigProvider = useCaseComponent.k
                val displayListener = cameraComponent.k.get() as b3_2
                y.w0(surfaceConfigProvider, displayListener)
            }

            4 -> {
                q2_2(
                    useCaseComponent.h,
                    useCaseComponent.e,
                    useCaseComponent.b.get() as x.g_2,
                    useCaseComponent.j,
                    cameraComponent.k.get() as b3_2,
                    rootComponent.a.f as i0.z_2
                )
            }

            5 -> {
                val Factory = useCaseComponent.f
                val TCProvider = useCaseComponent.g
                // The static flag w.e_2.f chooses the source: when it is set, the y.l comes from
                // the g provider, otherwise from f.
                if (w.e_2.f) {
                    TCProvider.get() as y.l
                } else {
                    Factory.get() as y.l
                }
            }

            6 -> {
                val lockFlowControllerMap = useCaseComponent.d.get() as t.t_2
                val focusMeteringControl = cameraComponent.r.get() as y.e1_2
                val interopStateSet = cameraComponent.q.get() as y.y1
                val instanceCount = cameraComponent.u_3.get() as c3_2
                val workThread = cameraComponent.k.get() as b3_2
                val meteringPolicyFactory = cameraComponent.m.get() as y.s0_2
                val cameraQuirks = cameraComponent.j.get() as v.a_2
                val isIntrinsicZoomAvailable = cameraComponent.c.a()
                val ZCalc = cameraComponent.E.get() as z.d_2
                // Devices with UseTorchAsFlashQuirk get an a1.a_2 built from the quirks, zoom
                // availability and the z.d_2; all other devices share the default w.b_2.x.
                val XCorrection: w.p_2 = if (cameraQuirks.a().a(UseTorchAsFlashQuirk::class.java)) {
                    a1.a_2(cameraQuirks, isIntrinsicZoomAvailable, ZCalc)
                } else {
                    w.b_2.x
                }

                val meteringPolicy = cameraComponent.e.get() as y.k
                val pipelineImplFactory = useCaseComponent.e
                val cameraThread = useCaseComponent.b.get() as x.g_2

                y.l0_2(
                    lockFlowControllerMap,
                    focusMeteringControl,
                    interopStateSet,
                    instanceCount,
                    workThread,
                    meteringPolicyFactory,
                    XCorrection,
                    meteringPolicy,
                    pipelineImplFactory,
                    cameraThread
                )
            }

            7 -> {
                val depth = cameraComponent.e.get() as y.k

                val cameraThread = useCaseComponent.b.get() as x.g_2

                val shutterAdapter = cameraComponent.f.get() as t.l0_2

                val displayListener = cameraComponent.k.get() as b3_2
                val main = cameraComponent.a()
                t.t_2(
                    depth,
                    cameraThread,
                    shutterAdapter,
                    displayListener,
                    main
                )
            }

            8 -> {
                val meter = useCaseComponent.b.get() as x.g_2
                val main = cameraComponent.a()
                v2(meter, main)
            }

            9 -> {
                w.e_2(
                    cameraComponent.e.get() as y.k,
                    useCaseComponent.f,
                    cameraComponent.k.get() as b3_2,
                    cameraComponent.q.get() as y.y1
                )
            }

            10 -> {
                val displayListener = cameraComponent.k.get() as b3_2
                val state = rootComponent.a.c as b0.y_2
                com.bumptech.glide.g_2.f(state)
                val cameraQuirks = cameraComponent.j.get() as v.a_2
                val quirks = cameraQuirks.a()
                // Any one of the three surface quirks switches to the l5.i_2 variant; only a
                // device reporting none of them gets w.b_2.e. Example: a device reporting only
                // TextureViewIsClosedQuirk takes the else branch.
                val type: w.f_2 = if (!quirks.a(ConfigureSurfaceToSecondarySessionFailQuirk::class.java) &&
                    !quirks.a(PreviewOrientationIncorrectQuirk::class.java) &&
                    !quirks.a(TextureViewIsClosedQuirk::class.java)
                ) {
                    w.b_2.e
                } else {
                    l5.i_2(22)
                }
                val transitionBuffer = useCaseComponent.i.get() as t.f0_2
                a3_2(
                    displayListener,
                    state,
                    type,
                    transitionBuffer
                )
            }

            11 -> {
                // Returns the c value of the use-case builder directly instead of constructing
                // anything.
                useCaseComponent.a.c
            }

            else -> throw AssertionError(which)
        }
    }

    /**
     * Packages the completer with the stored camera, id and state into a t.a_2 and passes it to
     * ob.d0_2.w, with the primary cast to ob.a0_2 as the scope.
     */
    override fun p(completer: g2.i_2<Any?>): Any? {
        return ob.d0_2.w(
            primary as ob.a0_2,
            null,
            null,
            t.a_2(completer, null, secondary as y.c2, id, tertiary as t.b_2),
            3
        )
    }

    constructor() {
        // A fresh object as primary gives this instance a private monitor of its own; the count
        // starts at zero.
        primary = Any()
        secondary = null
        tertiary = null
        id = 0
    }

    constructor(context: Context) {
        // Stores the application context rather than the given one, so the instance does not keep
        // a shorter-lived context reachable.
        primary = context.applicationContext
        secondary = o0_2()
        id = -2000
        tertiary = m4.b_2.a
    }

    constructor(count: Int, handler: pa.h_2, channel: qb.a_2, flow: rb.g_2) {
        primary = flow
        id = count
        secondary = channel
        tertiary = handler
    }

    constructor(rootComponent: x.a_2, cameraComponent: x.b_2, useCaseComponent: x.c_2, which: Int) {
        // The form read by get: tertiary holds the use-case component and secondary the camera
        // component, matching the casts at the top of get, and which picks the branch.
        primary = rootComponent
        secondary = cameraComponent
        tertiary = useCaseComponent
        id = which
    }
}
