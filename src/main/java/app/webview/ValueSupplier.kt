/*
 * Gathers many no-argument factories into one class, where the select value fixed at construction
 * decides which branch each invoke call runs. Some branches return the result of a library call
 * unchanged. Some build a fresh value on every call, such as a mutable state holding an empty
 * string or a random ID string. Some read a field only to make it load, then return Unit or null.
 * The last two branches build serializers for date-time unit types, so no state is shared between
 * calls.
 */
package app.webview

import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionRegistrarKt
import androidx.compose.foundation.text.selection.TextSelectionColorsKt
import androidx.compose.material.ripple.RippleThemeKt
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt
import androidx.compose.runtime.retain.ManagedRetainedValuesStoreKt
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt
import androidx.compose.runtime.tooling.CompositionErrorContextKt
import androidx.compose.runtime.tooling.InspectionTablesKt
import androidx.compose.ui.text.SpanStyleKt
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.animation.clock.InfiniteTransitionClock
import codecs.DateBasedSerializer
import codecs.MonthBasedSerializer
import codecs.TimeBasedSerializer
import coil.ImageLoader
import datetime.DateBasedUnit
import datetime.DateBasedUnitBase
import datetime.DayBasedUnit
import datetime.MonthBasedUnit
import datetime.TimeBasedUnit
import functions.ComposeNodeFactory
import locals.LocalsGroupA
import locals.LocalsGroupB
import providers.LocalsGroupC
import serialization.DateTimeUnitSerializer
import java.util.UUID

// select picks which of the merged factories this instance stands for.
class ValueSupplier(val select: Int) : ComposeNodeFactory {
    /**
     * The result depends only on select, and it is typed Any?, so each caller must know which kind
     * it asked for and cast the result itself.
     */
    override fun invoke(): Any? {
        // The value of the when is the function's result, except in the branches that return
        // directly, which end up with the same value either way.
        return when (select) {
            0 -> {
                // Reading the field only forces its holder to be initialised.
                CameraActions.values
                // The branch yields Unit rather than the field's value, so the caller gets nothing
                // from the field itself.
                Unit
            }
            1 -> {
                // Selects 1 to 19, 25 and 26 each pass on whatever the named library function
                // returns, with no caching here, so repeated calls repeat the call.
                ReceiveContentConfigurationKt.a()
            }
            2 -> {
                ContextMenuAreaKt.a()
            }
            3 -> {
                TextContextMenuProviderKt.a()
            }
            4 -> {
                TextContextMenuProviderKt.b()
            }
            5 -> {
                PlatformSelectionBehaviors_androidKt.a()
            }
            6 -> {
                SelectionContainerKt.e()
            }
            7 -> {
                SelectionRegistrarKt.a()
            }
            8 -> {
                TextSelectionColorsKt.a()
            }
            9 -> {
                RippleThemeKt.a()
            }
            10 -> {
                PullToRefreshKt.b()
            }
            11 -> {
                LocalRetainedValuesStoreKt.b()
            }
            12 -> {
                ManagedRetainedValuesStoreKt.a()
            }
            13 -> {
                RetainedValuesStoreRegistryKt.a()
            }
            14 -> {
                CompositionErrorContextKt.a()
            }
            15 -> {
                InspectionTablesKt.a()
            }
            16 -> {
                SpanStyleKt.a()
            }
            17 -> {
                ComposeViewAdapter.e()
            }
            18 -> {
                ComposeViewAdapter.f()
            }
            19 -> {
                ComposeViewAdapter.a()
            }
            20 -> {
                // A new state object is made on each call, so two callers never share or overwrite
                // each other's text.
                mutableStateOf("")
            }
            21 -> {
                // A new random ID is made on every call and returned in its string form, which is
                // 36 characters long.
                UUID.randomUUID().toString()
            }
            22 -> {
                // Select 22 does no work at all and gives Unit.
                return Unit
            }
            23 -> {
                // As with select 0, the local is read only for its effect, and the caller receives
                // null rather than the local.
                LocalsGroupA.local
                null
            }
            24 -> {
                LocalsGroupB.local
                null
            }
            25 -> {
                InfiniteTransitionClock.a()
            }
            26 -> {
                ImageLoader.Builder.a()
            }
            27 -> {
                LocalsGroupC.local
                null
            }
            // Select 28 pairs two subclasses with two serializers. Every other select, including
            // negatives and anything above 28, falls through to the last branch, which lists three
            // of each under a different name and base class.
            28 ->
                return (
                    DateTimeUnitSerializer(
                        "kotlinx.datetime.DateTimeUnit.DateBased",
                        DateBasedUnitBase::class,
                        arrayOf(
                            DateBasedUnit::class,
                            MonthBasedUnit::class,
                        ),
                        arrayOf(
                            DateBasedSerializer,
                            MonthBasedSerializer,
                        ),
                    )
                    )
            else ->
                return (
                    DateTimeUnitSerializer(
                        "kotlinx.datetime.DateTimeUnit",
                        TimeBasedUnit::class,
                        arrayOf(
                            DateBasedUnit::class,
                            MonthBasedUnit::class,
                            DayBasedUnit::class,
                        ),
                        arrayOf(
                            DateBasedSerializer,
                            MonthBasedSerializer,
                            TimeBasedSerializer,
                        ),
                    )
                    )
        }
    }
}
