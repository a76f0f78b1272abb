/*
 * A multipurpose holder whose behavior depends on kind and on what target holds. Each constructor
 * fills target for its kind, and each method casts target to the one type it needs, so calling a
 * method on an instance built for another use throws ClassCastException. Its uses include caption
 * descriptor parsing, StreamConfigurationMap queries, JPEG length trimming and attaching
 * completers to futures.
 */
package media.compat

import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Build
import android.util.Size

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk

import b4.k0_2
import b4.p_2
import b4.q_2

import j9.u_2

import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import o0.w1

open class CompatWrapper : g2.j_2, t0.a_2, t0.c_2 {

    val kind: Int

    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // For kinds 13 to 15 the nullable cast lets target be null. Any kind not listed here, such
        // as 0 or 6, gets an empty CopyOnWriteArrayList.
        when (kind) {
            1 -> {
                target = i0.c_2.x(ec.c_2(this, 11))
            }
            3 -> {
                target = LinkedHashMap<Any?, Any?>()
            }
            13 -> {
                target = v.b_2.a(CloseCameraDeviceOnCameraGraphCloseQuirk::class.java) as CloseCameraDeviceOnCameraGraphCloseQuirk?
            }
            14 -> {
                target = v.b_2.a(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            }
            15 -> {
                target = v0.a_2.a.b(LargeJpegImageQuirk::class.java) as LargeJpegImageQuirk?
            }
            else -> {
                target = CopyOnWriteArrayList<Any?>()
            }
        }
    }

    constructor(kind: Int, ignored: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(w: w1) {
        this.kind = 16
        this.target = (w.b(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?)
    }


    override fun A(e: Throwable) {
        (target as g2.i_2).c(e)
    }

    /**
     * Keys the entry by the first element of j.e. An entry with an empty e is dropped, and when
     * two entries share that first element only the earlier one is kept.
     */
    fun putByTimestamp(j: s4.j_2) {
        (target as LinkedHashMap<Long, s4.j_2>).run {
            val e = j.e
            if (e.isNotEmpty() && !containsKey(e[0])) {
                this.put(j.e[0], j)
            }
        }
    }

    override fun apply(o: Any?): u_2 {
        return t0.f_2.c((target as r.a_2).apply_2(o))
    }

    /**
     * Each descriptor gives a type and a size read by z. startPosition marks where the descriptor
     * ends, and seeking there with M skips every type other than 0x86. The result is the list from
     * the last 0x86 descriptor, or the current target if none appears.
     */
    fun parseCaptions(d: d0.d_2): List<q_2>? {
        var target: List<q_2>? = this.target as List<q_2>?

        val data = e4.u_2(d.d as ByteArray)
        while (data.a() > 0) {
            val type = data.z()
            val size = data.z()
            val startPosition = data.b + size
            if (type == 0x86) {
                val captionFormats = ArrayList<q_2>()
                val frameRateIfPossible = data.z()
                // The low five bits give the service count, and services is then reused as the
                // loop counter; for example, 0xE3 yields 3 entries.
                var services = frameRateIfPossible and 0x1F
                val packetSequence = services
                services = 0
                while (services < packetSequence) {
                    val language = data.x(3, StandardCharsets.UTF_8)
                    val codecInfoById = data.z()
                    // The top bit selects CEA-708, with the service number in the low six bits, so
                    // 0x85 gives service 5; otherwise the entry is CEA-608 with service 1.
                    val is708 = codecInfoById and 0x80 != 0
                    val mimeType: String
                    val service: Int
                    if (is708) {
                        service = codecInfoById and 0x3F
                        mimeType = "application/cea-708"
                    } else {
                        mimeType = "application/cea-608"
                        service = 1
                    }
                    // For CEA-708 the 0x40 bit of this byte becomes one-byte initialization data,
                    // 1 or 0; CEA-608 entries get none.
                    val priorityControlByteData = data.z().toByte()
                    data.N(1)
                    val initializationData: List<ByteArray>?
                    if (is708) {
                        val codecBytes = e4.c_2.a
                        initializationData = Collections.singletonList(
                            if ((priorityControlByteData.toInt() and 0x40) != 0) byteArrayOf(1) else byteArrayOf(0)
                        )
                    } else {
                        initializationData = null
                    }
                    services++
                    val p = p_2()
                    p.m = k0_2.h(mimeType)
                    p.d = language
                    p.J = service
                    p.p = initializationData
                    captionFormats.add(q_2(p))
                }
                target = captionFormats
            }
            data.M(startPosition)
        }
        return target
    }

    /**
     * These StreamConfigurationMap queries return null when target is null, and the frame duration
     * query returns 0 in that case.
     */
    fun getHighResolutionSizes(i: Int): Array<Size>? {
        return (target as StreamConfigurationMap?)?.getHighResolutionOutputSizes(i)
    }

    /**
     * A NullPointerException or IllegalArgumentException from the map is logged and becomes a null
     * result; otherwise the IntArray is boxed into an Array<Int>.
     */
    fun getOutputFormats(): Array<Int>? {
        var outputFormats: IntArray?

        try {
            outputFormats = (target as StreamConfigurationMap?)?.outputFormats
        } catch (e: NullPointerException) {
            com.bumptech.glide.h_2.L(
                "StreamConfigurationMapCompatBaseImpl",
                "Failed to get output formats from StreamConfigurationMap",
                e
            )
            outputFormats = null
        } catch (e: IllegalArgumentException) {
            com.bumptech.glide.h_2.L(
                "StreamConfigurationMapCompatBaseImpl",
                "Failed to get output formats from StreamConfigurationMap",
                e
            )
            outputFormats = null
        }

        return outputFormats.takeIf { sr ->
            sr != null
        }?.let {
            it.toTypedArray()
        }
    }

    fun getMinFrameDuration(index: Int, size: Size): Long {
        return (target as StreamConfigurationMap?)?.getOutputMinFrameDuration(index, size) ?: 0L
    }

    fun getOutputSizes(index: Int): Array<Size>? {
        return (target as StreamConfigurationMap?)?.getOutputSizes(index)
    }

    fun getJpegEndOffset(bytes: ByteArray): Int {
        // Returns the full length unless target holds the quirk and either the device matches (a
        // listed Samsung model, or b() is true) or the array exceeds 10,000,000 bytes. With the
        // quirk, an unlisted device and 12,000,000 bytes, the scan runs.
        if ((target as LargeJpegImageQuirk?) == null || !(Build.BRAND.equals("Samsung", ignoreCase = true) && LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US))
                    || LargeJpegImageQuirk.b())
            && bytes.size <= 10000000) {
            return bytes.size
        }

        var i = 2 // Skip SOI marker.
        var result = -1
        // Each segment must start with 0xFF or the scan stops. The big-endian length then moves i
        // to the next segment, so a segment at 2 with length 16 leads to 20.
        while (i + 4 <= bytes.size) {
            if (bytes[i] != 0xFF.toByte()) {
                break
            }
            val length = ((bytes[i + 2].toInt() and 0xFF) shl 8) or (bytes[i + 3].toInt() and 0xFF)
            // At a start-of-scan marker the code searches for FF D9 and returns the offset just
            // past it, which drops any trailing bytes. If none is found, the full length is
            // returned.
            if (bytes[i + 1] == 0xDA.toByte()) {
                // Start of scan: the image data ends right after the next EOI marker.
                var j = i + 2
                while (j + 2 <= bytes.size) {
                    if (bytes[j] == 0xFF.toByte() && bytes[j + 1] == 0xD9.toByte()) {
                        result = j + 2
                        break
                    }
                    j++
                }
                break
            }
            i += length + 2
        }
        return if (result != -1) result else bytes.size
    }


    fun release() {
        (target as r3.x_2).d.P()
    }

    /**
     * Hands p0 to the completer, and if that call throws, passes the exception to the completer's
     * c instead.
     */
    override fun n(p0: Any?) {
        val completer = (target as g2.i_2)
        try {
            completer.a(p0)
        } catch (ex: Throwable) {
            completer.c(ex)
        }

    }

    /**
     * Stores completer once, after a check that the slot is still empty. Kind 6 fills field b of a
     * t0.d_2 and every other kind fills field f of a t0.i_2; the returned label names the target
     * or this.
     */
    override fun p(completer: g2.i_2): Any? {
        when (kind) {
            6 -> {
                (target as t0.d_2).let {
                    a.a_2.f("The result can only set once!", it.b == null)
                    it.b = completer
                }
                return "FutureChain[$target]"
            }
            else -> {
                (target as t0.i_2).let {
                    a.a_2.f("The result can only set once!", it.f == null)
                    it.f = completer
                }
                return "ListFuture[$this]"
            }
        }
    }

}
