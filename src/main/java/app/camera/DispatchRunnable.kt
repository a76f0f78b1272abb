/*
 * Defers one of many unrelated actions to whatever thread or executor runs it: the constructor
 * fixes a kind code and a target, and run switches on that code, casts the target to the type that
 * branch expects and performs the action. Branches range from lifecycle event dispatch and
 * executor shutdown to advancing through a list of items, reporting a timeout error, and resetting
 * a metering object after a type change. The kind and target never change after construction, so
 * an instance repeats the same action every time it runs. Any code not matched by an explicit
 * branch falls to the b4.h1_2 case.
 */
package app.camera

import app.camera.b2
import app.camera.d0_2
import app.camera.w1
import app.camera.x1
import app.camera.y1
import app.camera.z0_2
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.Actual_androidKt
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.lifecycle.Lifecycle
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

class DispatchRunnable : Runnable {
    @JvmField
    val kind: Int

    @JvmField
    val t: Any?

    constructor(target: i4.x_2, source: i4.w_2) {
        // This form fixes kind 28, so run calls m on the target's g; the source argument is not
        // stored.
        kind = 28
        t = target
    }

    override fun run() {
        when (kind) {
            0 -> (t as y1).let { ma ->
                val p = Bitmap.createBitmap(intArrayOf(-16777216), 1, 1, Bitmap.Config.ARGB_8888)
                ma.i(p)
            }

            1 -> (t as w1).a()

            2 -> (t as x1).apply {
                try {
                    // While s0 is set, nothing is advanced.
                    if (!d.s0) {
                        d.h()
                        // Adds the current item's u0 to the running total c before its k0 is
                        // released and replaced.
                        c += d.u0
                        d.k0.release()
                        d.Y = false
                        val next = ++d.Z
                        val items = d.a
                        // The index wraps at items.d and bumps o0, so the list is replayed from
                        // the start. Example: with 3 items and Z at 2, next becomes 3, Z resets to
                        // 0 and o0 goes up by one.
                        if (next == items.d) {
                            d.Z = 0
                            d.o0++
                        }
                        val item = items.get(d.Z) as d0_2
                        // Needs a looper on the running thread; if myLooper() is null, the
                        // NullPointerException from !! is a RuntimeException and lands in the
                        // catch below.
                        d.k0 = d.c.b(item, Looper.myLooper()!!, d, d.d)
                        d.k0.start()
                    }
                } catch (e: RuntimeException) {
                    // Any runtime failure while swapping items is wrapped with code 1000 and
                    // passed to d.a instead of escaping run.
                    d.a(z0_2.a(e, 1000))
                }
            }

            3 -> (t as b2).let { owner ->
                val muxer = owner.a
                val timeoutMs = muxer.e
                synchronized(i4.g_2::class.java) {}
                // The message embeds the muxer's e value as the millisecond timeout, and the
                // resulting error goes to listener s with code 7002.
                val message = androidx.compose.ui.focus.a_2.l(
                    "Abort: no output sample written in the last ",
                    timeoutMs,
                    " milliseconds. DebugTrace: \"Tracing disabled\""
                )
                val cause = IllegalStateException(message)
                val error = z0_2("Muxer error", cause, 7002, 0)
                val listener = muxer.s
                listener.d(error)
            }

            4 -> RippleHostView.a(t as RippleHostView)

            5 -> Actual_androidKt.a(t as za.a_2)

            6 -> AndroidContentCaptureManager.a(t as AndroidContentCaptureManager)

            7 -> TextInputServiceAndroid.a(t as TextInputServiceAndroid)

            8 -> (t as androidx.lifecycle.l0_2).apply {
                val registry = f
                // Pause is sent when b has reached zero and is recorded in c; stop follows only
                // when a is also zero and a pause has been recorded, in this call or an earlier
                // one. Example: b 0 and a 0 give ON_PAUSE then ON_STOP in one run.
                if (b == 0) {
                    c = true
                    registry.c(Lifecycle.Event.ON_PAUSE)
                }
                if (a == 0 && c) {
                    registry.c(Lifecycle.Event.ON_STOP)
                    d = true
                }
            }

            9 -> (t as b.j_2).also {
                val runnable = it.b
                // The pending runnable runs at most once; clearing b afterwards keeps a later run
                // from repeating it.
                if (runnable != null) {
                    runnable.run()
                    it.b = null
                }
            }

            10 -> b.o_2.a(t as b.o_2)

            11 -> (t as b9.e_2).s(true)

            12 -> (t as b9.l).also {
                val popupItem = it.h
                val isPopupShowing = popupItem.isPopupShowing
                // Pushes the current popup visibility into s and caches it in m.
                it.s(isPopupShowing)
                it.m = isPopupShowing
            }

            13 -> (t as TextInputLayout).also {
                it.e.requestLayout()
            }

            14 -> (t as c0.u_2).also {
                ob.d0_2.g(it.a, null)
            }

            15 -> (t as c0.x0_2).also {
                ob.d0_2.g(it.e, null)
            }

            // Unregisters the c4.a_2 receiver stored on the target from the context stored beside
            // it.
            16 -> (t as b7.c_2).also {
                (it.b as Context).unregisterReceiver(it.c as c4.a_2)
            }

            17 -> (t as c4.a_2).also {
                // Calls I(3, false) on the nested a.a only when the c.a flag is set.
                if (it.c.a) {
                    it.a.a.I(3, false)
                }
            }

            18 -> (t as ArrayList<ExecutorService>).also {
                // Every executor is told to stop before any wait begins, so they shut down in
                // parallel while each wait is capped at one second; with three executors, the run
                // blocks for about three seconds at most.
                for (exec in it) {
                    exec.shutdownNow()
                }
                for (exec in it) {
                    exec.awaitTermination(1, TimeUnit.SECONDS)
                }
            }

            19 -> (t as ExecutorService).also { ma ->
                ma.shutdownNow()
                ma.awaitTermination(1, TimeUnit.SECONDS)
            }

            20 -> (t as c0.w1).also {
                // Does nothing while d is null. Otherwise, after g, a null h means every key of
                // the control's map b is processed, while a non-null h limits the loop to those
                // keys; keys missing from b are skipped, all under the a_4 lock.
                if ((it.d as i0.x_2?) != null) {
                    it.g()
                    val focusMeteringControl = (it.e as e1.f_2?)!!
                    val selected = it.h as HashSet<*>?

                    synchronized(focusMeteringControl.a_4) {
                        for (aScope in selected ?: focusMeteringControl.b.keys) {
                            aScope as e1.a_2
                            if (focusMeteringControl.b.containsKey(aScope)) {
                                focusMeteringControl.k(focusMeteringControl.b.get(aScope) as e1.b_2)
                            }
                        }
                    }
                }
            }

            21 -> (t as e4.q_2).also {
                // Skips everything when a.get() returns null.
                val types = it.a.get() as p4.g_2?
                if (types != null) {
                    val dataClassType = it.c.b()
                    val meter = types.a
                    synchronized(meter) {
                        var shouldUpdate = false
                        val dataClassType2 = meter.n
                        // Acts only when n is still zero or e is set, and only if the new type
                        // differs from n or o was never set. Types 0, 1 and 8 are recorded in n
                        // but trigger no recalculation. Example: n 0 and new type 2 pass the test
                        // and lead to the full reset below; a new type 1 only stores 1.
                        if ((dataClassType2 == 0 || meter.e) && (dataClassType2 != dataClassType || meter.o == null)) {
                            meter.n = dataClassType
                            when (dataClassType) {
                                0, 1, 8 -> { }
                                else -> shouldUpdate = true
                            }
                            if (shouldUpdate) {
                                // o is computed once, from the network country ISO, falling back
                                // to the locale when the ISO is empty or no TelephonyManager is
                                // available.
                                if (meter.o == null) {
                                    val context = meter.a
                                    val telephonyManager =
                                        if (context != null) context.getSystemService("phone") as TelephonyManager? else null
                                    val countryCode = telephonyManager?.networkCountryIso
                                    val countryCodeOk = if (!TextUtils.isEmpty(countryCode)) {
                                        s0.d_2.y(countryCode) // has telephony country info
                                    } else {
                                        s0.d_2.y(Locale.getDefault().country) // fall back to the default locale's country
                                    }
                                    meter.o = countryCodeOk
                                }
                                meter.l = meter.a(dataClassType)
                                val elapsed = SystemClock.elapsedRealtime()
                                // Time since h is counted only once g is positive; otherwise 0 is
                                // reported. The totals i, k and j and the sample state in f are
                                // then cleared, so the next period starts from zero.
                                val sinceLast = if (meter.g > 0) {
                                    (elapsed - meter.h).toInt()
                                } else {
                                    0
                                }
                                meter.b(meter.i, sinceLast, meter.l)
                                meter.h = elapsed
                                meter.i = 0L
                                meter.k = 0L
                                meter.j = 0L
                                val percentile = meter.f
                                percentile.a.clear()
                                percentile.c = -1
                                percentile.d = 0
                                percentile.e = 0
                            }
                        }
                    }
                }
            }

            22 -> (t as a3.g_2).also { holder ->
                synchronized(holder) {
                    // Releases the held wake lock, if there is one, while holding the holder's
                    // monitor.
                    val wakeLock = holder.c as PowerManager.WakeLock?
                    wakeLock?.release()
                }
            }

            23 -> (t as i0.l0_2).f()

            24 -> (t as f1.g_2).c()

            25 -> ob.d0_2.B(ba.x1(t as g0.a_2, null, 11))

            26 -> (t as Runnable).also { ma ->
                Process.setThreadPriority(-3)
                ma.run()
            }

            27 -> (t as i0.y0_2).p()

            28 -> (t as i4.x_2).g.m()

            else -> (t as b4.h1_2).p()
        }
    }

    /**
     * kind selects the branch in run, and target must be of the type that branch casts to, or run
     * throws ClassCastException.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        t = target
    }
}
