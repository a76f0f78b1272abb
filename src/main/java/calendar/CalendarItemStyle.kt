/*
 * Bundles several unrelated behaviours behind one class whose integer kind, fixed at construction,
 * picks the branch that object creation, profile-installer logging and string form take, while the
 * other overrides do nothing. The companion holds three independent factories: one reads insets
 * and styling from a style resource, one builds a ViewModelProvider from a store owner's defaults,
 * and one creates a back-stack entry with a fresh id. No companion function reads or changes
 * instance state, so they can be called in any order.
 */
package calendar

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import androidx.core.view.d0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import backstack.ChatSession
import backstack.Destination
import backstack.EntryStoreProvider
import cache.KeyUpdater
import container.DefaultContainer
import factory.ObjectFactory
import primary.PrimaryConfig
import profile.InstallCallback
import secondary.SecondaryConfig
import styleable.Styleables
import util.CalendarUtils
import validation.Checks
import viewmodel.DefaultViewModelFactory
import java.security.MessageDigest
import java.util.ArrayList
import java.util.UUID

// kind selects which of the shared behaviours an instance provides.
open class CalendarItemStyle(@JvmField val kind: Int) : d0_2, KeyUpdater, ObjectFactory, InstallCallback {

    /**
     * Only kind is kept; value is not stored, so instances with the same kind behave identically
     * whatever value they were given.
     */
    constructor(value: Any?, kind: Int) : this(kind)

    /**
     * Always yields kind 22; neither config is read or stored.
     */
    constructor(primaryConfig: PrimaryConfig, secondaryConfig: SecondaryConfig) : this(22)

    private fun doNothing() {
    }

    private fun ignoreResult(code: Int, data: Any?) {
    }

    private fun ignoreValue(value: Any?) {
    }

    override fun update(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {
    }

    /**
     * Returns a new object on each call: kind 11 gets an empty ArrayList, every other kind a
     * DefaultContainer.
     */
    override fun create(): Any {
        return when (kind) {
            11 -> ArrayList<Any?>()
            else -> DefaultContainer()
        }
    }

    /**
     * Kind 17 stays silent; every other kind logs the same debug line.
     */
    override fun onDiagnostic() {
        when (kind) {
            17 -> {
            }
            else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
        }
    }

    override fun onScrollLimit(inputDeviceId: Int, source: Int, axis: Int, isStart: Boolean) {
    }

    override fun onScrollProgress(inputDeviceId: Int, source: Int, axis: Int, deltaInPixels: Int) {
    }

    /**
     * Kind 17 ignores results; other kinds map the code to its name and log it under the
     * ProfileInstaller tag.
     */
    override fun onResult(code: Int, data: Any?) {
        when (kind) {
            17 -> {
            }
            else -> {
                val message = when (code) {
                    1 -> "RESULT_INSTALL_SUCCESS"
                    2 -> "RESULT_ALREADY_INSTALLED"
                    3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                    4 -> "RESULT_NOT_WRITABLE"
                    5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    7 -> "RESULT_IO_EXCEPTION"
                    8 -> "RESULT_PARSE_EXCEPTION"
                    10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    // Unlisted codes, such as 9, map to an empty message but are still logged.
                    11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    else -> ""
                }
                // Codes 6, 7 and 8 are logged as errors with data as the cause, so for them data
                // must be null or a Throwable or the cast throws; e.g. code 7 with an IOException
                // logs RESULT_IO_EXCEPTION with its stack trace.
                if (code != 6 && code != 7 && code != 8) {
                    Log.d("ProfileInstaller", message)
                } else {
                    Log.e("ProfileInstaller", message, data as Throwable?)
                }
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 29 returns fixed text regardless of state; other kinds use the default
            // class-name-and-hash form.
            29 -> "Metadata{mIsReversedHorizontal=false, mIsReversedVertical=false, mLocation=null}"
            else -> super.toString()
        }
    }

    companion object {

        @JvmStatic
        fun fromStyleAttributes(
            context: Context,
            styleResId: Int
        ): CalendarItemStyle {
            // A zero id is rejected before any attributes are obtained.
            Checks.requireArgument(
                "Cannot create a CalendarItemStyle with a styleResId of 0",
                styleResId != 0
            )
            val attributes = context.obtainStyledAttributes(styleResId, Styleables.calendarItem)
            // Index 0 feeds the left inset, 2 the top, 1 the right and 3 the bottom; a missing
            // attribute gives 0.
            val insetLeft = attributes.getDimensionPixelOffset(
                0,
                0
            )
            val insetTop = attributes.getDimensionPixelOffset(
                2,
                0
            )
            val insetRight = attributes.getDimensionPixelOffset(
                1,
                0
            )
            val insetBottom = attributes.getDimensionPixelOffset(
                3,
                0
            )
            val insets = Rect(insetLeft, insetTop, insetRight, insetBottom)
            CalendarUtils.getColorStateList(
                context,
                attributes,
                4
            )
            CalendarUtils.getColorStateList(
                context,
                attributes,
                9
            )
            CalendarUtils.getColorStateList(
                context,
                attributes,
                7
            )
            attributes.getDimensionPixelSize(
                8,
                0
            )
            // Both resource ids default to 0 when absent and go to CameraCaptureParams unchanged.
            val shapeResId = attributes.getResourceId(
                5,
                0
            )
            val backgroundTintResId =
                attributes.getResourceId(
                    6,
                    0
                )
            CameraCaptureParams.create(
                context,
                shapeResId,
                backgroundTintResId,
                CornerSpec(0)
            )
                .build()
            // The insets were copied into a Rect before recycling, so the checks below stay valid
            // afterwards.
            attributes.recycle()
            Checks.requireNonNegative(insets.left)
            Checks.requireNonNegative(insets.top)
            Checks.requireNonNegative(insets.right)
            Checks.requireNonNegative(insets.bottom)
            return CalendarItemStyle(15)
        }

        @JvmStatic
        fun viewModelOf(
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else DefaultViewModelFactory,
        ): ViewModelProvider {
            // Extras follow the owner, not the factory argument: a caller-supplied factory still
            // gets the owner's default extras when it has them, else CreationExtras.Empty.
            val extras: CreationExtras =
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty

            return ViewModelProvider(owner.viewModelStore, factory, extras)
        }

        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: Destination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            navViewModel: EntryStoreProvider?,
        ): ChatSession {
            // A random UUID gives each call a distinct id, so two entries for the same destination
            // and arguments are still told apart.
            val id = UUID.randomUUID().toString()
            return ChatSession(
                context = context,
                destination = destination,
                arguments = arguments,
                hostLifecycleState = hostLifecycleState,
                navViewModel,
                id,
                null,
            )
        }
    }
}
