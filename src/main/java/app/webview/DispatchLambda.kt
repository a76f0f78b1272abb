package app.webview

/* OUT(imports of the kinds left out):
import android.hardware.camera2.CaptureResult
*/
import androidx.activity.result.ActivityResult
/* OUT(imports of the kinds left out):
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.contextmenu.ContextMenuGesturesKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.SlotTable
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.compose.ui.tooling.animation.search.TransitionSearchInfo
import androidx.compose.ui.tooling.data.Group
import androidx.compose.ui.unit.Density
import app.camera.jobs.g3
import app.camera.jobs.h3_2
import app.camera.jobs.j3_2
import coil.disk.DiskLruCache
import java.util.LinkedHashSet
*/

/** 单参数回调，按 type 分派；type 0 处理文件选择器回调：收集返回的 URI 列表，通知 H5 端处理结果。 */
class DispatchLambda(val target: Any?, val type: Int) :
    Function1<Any?, Any?> {
    /**
     * target and p must have the types the chosen branch casts them to, or a ClassCastException is
     * thrown. Branches with no result of their own return Unit.
     */
    override fun invoke(p: Any?): Any? =
        when (type) {
            0 -> {
                p as ActivityResult
                sendFileChooserResult(
                    target as FileChooserState,
                    when {
                        // Any result code other than RESULT_OK (-1), such as a cancel, still
                        // reports back, with an empty list.
                        p.resultCode != -1 -> emptyList()
                        // Multi-select results carry their URIs in clipData, so it is checked
                        // before the single data URI; item order is kept.
                        p.data?.clipData != null -> p.data!!.clipData!!.let { data ->
                            (0 until data.itemCount).map { data.getItemAt(it).uri }
                        }
                        p.data?.data != null -> listOf(p.data!!.data!!)
                        else -> emptyList()
                    }
                )
                Unit
            }

/* OUT(kinds 1 to 28 and else: lambda bodies of Compose, coil, kotlinx.serialization, CameraX and of other areas' code; nothing in the build creates them):
            1 -> ContextMenuGesturesKt.a(target as ContextMenuState, p as Offset)
            2 -> LazyStaggeredGridIntervalContent.f(target as StaggeredGridItemSpan, p as Int?)
            3 -> LazyStaggeredGridState.c(target as LazyStaggeredGridState, p as Float?)
            4 -> StyleOuterNode.b(target as StyleOuterNode, p as GraphicsLayerScope)
            5 -> BasicTextContextMenuProviderKt.c(
                target as BasicTextContextMenuProvider,
                p as DisposableEffectScope
            )

            6 -> SlotTable.a(target as SlotTable, p as MovableContentStateReference)
            7 -> SnapshotStateObserver.c(target as SnapshotStateObserver, p)
            8 -> PlatformFontVariationSettings_androidKt.a(
                target as Density,
                p as FontVariation.Setting
            )

            9 -> ComposeViewAdapter.d(target as ComposeViewAdapter, p as Group)
            10 -> AnimationSearch.b(target as LinkedHashSet<*>, p as TransitionSearchInfo)
            11 -> AnimationSearch.AnimateContentSizeSearch.b(
                target as AnimationSearch.AnimateContentSizeSearch,
                p as androidx.compose.ui.Modifier.Element
            )

            12 -> {
                val phoneNumber = p as String
                val intent = android.content.Intent(android.content.Intent.ACTION_DIAL).apply {
                    // ACTION_DIAL only opens the dialer with the number filled in; the call is not
                    // placed.
                    data = android.net.Uri.parse("tel:$phoneNumber")
                }
                (target as android.content.Context).startActivity(intent)
            }

            13 -> (target as bc.q_2).c.forEach { it.a.b(p, it.b) }
            14 -> {
                (target as ob.r_2).O(Unit)
                Unit
            }
            15 -> {
                (target as j3_2).b.O(Unit)
                Unit
            }
            16 -> {
                ((target as g3).e.e as qb.f_2).g(h3_2(p as c0.b_2))
                Unit
            }
            17 -> {
                val scope = p as androidx.compose.ui.graphics.drawscope.ContentDrawScope
                // Content is drawn first so DstIn has a destination. The result keeps content
                // pixels only where the brush is opaque, e.g. brush alpha 0.3 leaves content at
                // 30%.
                scope.drawContent()
                scope.drawRect(
                    brush = target as androidx.compose.ui.graphics.Brush,
                    blendMode = BlendMode.DstIn
                )
            }
            18 -> DiskLruCache.d(target as DiskLruCache, p as java.io.IOException)
            // addLast puts p behind everything queued before it.
            19 -> ((target as a6.f1_2).e as ArrayDeque<Any?>).addLast(p)
            20 -> ((target as d0.a_2).f as ArrayDeque<Any?>).addLast(p)
            21 -> (target as i0.x_2).m
            22 -> {
                val frameMetadata = p as c0.p_2
                // Every key's captured value must be one of that key's allowed values. The first
                // miss returns false, and an empty map returns true.
                for ((key, value) in (target as Map<*, *>)) {
                    if (frameMetadata.c(key as CaptureResult.Key<*>) !in (value as List<*>)) {
                        return@invoke false
                    }
                }
                true
            }

            23 -> {
                val builder = p as hc.a_2
                builder.a("type", jc.v0_2.b)
                val name =
                    "kotlinx.serialization.Polymorphic<${((target as fc.c_2).a as kotlin.jvm.internal.f_2).d()}>"
                val typeParameters = emptyArray<hc.g_2>()
                if (name.isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                val kind = hc.i_2.c
                if (kind == hc.j_2.c) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
                val elementsBuilder = hc.a_2(name)
                builder.a(
                    "value",
                    hc.h_2(
                        name,
                        kind,
                        elementsBuilder.b.size,
                        typeParameters.toList(),
                        elementsBuilder
                    )
                )
                Unit
            }

            24 -> (target as hb.g_2).a(p as Int)
            25 -> {
                val i = p as Int
                val descriptor = target as hc.h_2
                "${descriptor.e[i]}: ${descriptor.f[i].a()}"
            }

            26 -> {
                val animatedFloat = target as State<*>
                (p as androidx.compose.ui.graphics.GraphicsLayerScope).apply {
                    // One animated number drives both scales and alpha, so 0.5 gives half size at
                    // half opacity. A non-Number value throws.
                    scaleX = (animatedFloat.value as Number).toFloat()
                    scaleY = (animatedFloat.value as Number).toFloat()
                    alpha = (animatedFloat.value as Number).toFloat()
                }
                Unit
            }

            27 -> ((target as ia.g_2).e[p as Int] as ia.d_2).a
            28 -> {
                val i = p as Int
                val serialDescriptor = target as jc.k0_2
                "${serialDescriptor.e[i]}: ${serialDescriptor.g(i).a()}"
            }

            else -> ReceiveContentNode.a(target as androidx.compose.foundation.content.ReceiveContentNode, p as androidx.compose.ui.draganddrop.DragAndDropEvent)
*/
            else -> throw IllegalArgumentException("DispatchLambda kind $type")
        }
}
