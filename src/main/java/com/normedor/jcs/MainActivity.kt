/*
 * Hosts the app's single Compose screen. onCreate installs the system splash, records this
 * activity on the NormedorApp singleton, turns on edge-to-edge drawing and sets content that shows
 * a Compose splash first, then a privacy gate that renders h5page only once consent holds. The
 * button, rounded background and dp helpers build native views sized in pixels. onDestroy drops
 * the singleton's reference, but only while it still points at this instance.
 */
package com.normedor.jcs

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.t_2
import app.detection.ComposeLambdaHolder
import com.normedor.jcs.model.PrivacyConsentManager
import kotlinx.coroutines.CoroutineScope
import splash.SplashScreen

class MainActivity : ComponentActivity() {

    companion object {
        /** Compose stability flags of this class, as compiled Compose callers read them. */
        @JvmField
        var flags = 0
    }

    /**
     * Kept so that each new request from h5page can dismiss the previous dialog before replacing
     * it.
     */
    var alertDialog: AlertDialog? = null

    /** 当前显示的隐私协议弹窗 */
    var privacyDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate, as the AndroidX splash library
        // requires.
        val splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)
        val activity = NormedorApp.instance
        activity.mainActivity = this
        // Returning false releases the system splash at the first frame, and the Compose
        // SplashScreen below takes over from there.
        splashScreen.setKeepOnScreenCondition { false }

        // 启用全面屏，系统栏背景透明
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )

        // Compose 主入口，外层为隐私协议门控
        setContent {
            // 启动页先显示，结束后进入隐私协议门控
            var splashFinished by remember { mutableStateOf(false) }
            if (!splashFinished) {
                SplashScreen(onFinished = { splashFinished = true })
                // Ends this composition pass early; when onFinished flips splashFinished,
                // recomposition runs again and reaches PrivacyGate.
                return@setContent
            }
            PrivacyGate {
                h5page(
                    iControl = "",
                    onCreateAlertDialog = { view ->
                        if (alertDialog?.isShowing == true) {
                            // Dismissed first so dialogs never stack; this dismissal happens on
                            // every SDK, even where no new dialog follows.
                            alertDialog?.dismiss()
                        }
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP && !isFinishing) {
                            alertDialog = AlertDialog.Builder(this@MainActivity).apply {
                                setMessage((view as? TextView)?.text?.toString() ?: "")
                            }.create()
                            alertDialog?.show()
                        }
                    },
                    getCurrentActivity = { NormedorApp.instance.mainActivity }
                )
            }
        }
    }

    /** 隐私协议门控包裹层 — 未同意当前隐私协议时不显示主内容 */
    @Composable
    fun PrivacyGate(content: @Composable () -> Unit) {
        // Starts true when consent is missing; remember keeps the state across recompositions but
        // not across activity recreation, where the manager is read again.
        val showDialogState = remember { mutableStateOf(!PrivacyConsentManager.hasAcceptedCurrentPolicy) }
        var showDialog by showDialogState
        if (showDialog) {
            // Keyed on Unit, this runs once on entering the branch. It reveals content only if
            // consent now holds and the activity is not finishing; otherwise it shows the dialog,
            // whose 同意 sets the state to false.
            LaunchedEffect(Unit) {
                if (!isFinishing && PrivacyConsentManager.hasAcceptedCurrentPolicy) {
                    showDialog = false
                } else if (!isFinishing) {
                    (t_2(this@MainActivity, showDialogState, null, 9) as suspend CoroutineScope.() -> Unit)(this)
                }
            }
        }
        if (!showDialog) {
            content()
        }
    }

    /** 创建原生文本按钮 */
    fun createTextButton(
        text: String,
        textColor: Int,
        background: android.graphics.drawable.GradientDrawable,
        weight: Float,
        leftMargin: Int,
        textSize: Float,
        onClick: () -> Unit
    ): TextView {
        // Width is shared by weight and height is fixed at 36dp; the text stays on one line,
        // ending in an ellipsis, with 2dp side padding and no font padding so it centres
        // vertically.
        return TextView(this).apply {
            // A width of 0 with a weight lets LinearLayout share width by weight. The leftMargin
            // parameter becomes the end margin in px.
            layoutParams = LinearLayout.LayoutParams(0, dpToPx(36), weight).apply {
                marginEnd = leftMargin
            }
            this.background = background
            gravity = Gravity.CENTER
            includeFontPadding = false
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setPadding(dpToPx(2), 0, dpToPx(2), 0)
            this.text = text
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            setOnClickListener { onClick() }
        }
    }

    /** dp 转 px */
    fun dpToPx(dp: Int): Int {
        // Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 36dp gives
        // 99.5 and so 99 px.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    /** 创建圆角矩形 Drawable，可选 1dp 描边 */
    fun createRoundedBackground(
        color: Int,
        cornerRadius: Int,
        strokeColor: Int?
    ): android.graphics.drawable.GradientDrawable {
        return android.graphics.drawable.GradientDrawable().apply {
            setColor(color)
            // cornerRadius is taken as pixels with no conversion, so callers pass an already
            // converted value such as dpToPx(8).
            this.cornerRadius = cornerRadius.toFloat()
            // A null strokeColor leaves the shape without a border; otherwise the border is 1dp
            // wide.
            strokeColor?.let { setStroke(dpToPx(1), it) }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() { super.onPause() }

    override fun onDestroy() {
        super.onDestroy()
        val activity = NormedorApp.instance
        // Compares identity so that a newer MainActivity that has already registered itself keeps
        // its reference.
        if (activity.mainActivity == this) {
            activity.mainActivity = null
        }
    }
}

/**
 * 根内容：导航宿主（ComposeLambdaHolder kind 28）。The three parameters are kept as MainActivity
 * passes them; nothing in the app reads them.
 */
@Composable
fun h5page(iControl: String, onCreateAlertDialog: (View?) -> Unit, getCurrentActivity: () -> MainActivity?) {
    ComposeLambdaHolder(28)(currentComposer, 0)
}
