/*
 * Renders a phone-number login screen whose state lives entirely in LoginViewModel. Each
 * composition reads the view model's state values, and user actions go back through callbacks
 * built by LoginFieldUpdater and TopBarDefaults, each given an integer selector. Two
 * LaunchedEffect blocks handle side effects: one counts the SMS countdown down once a second, and
 * the other responds to a network error by calling the view model and then navigating back. The
 * card shows either a password field or an SMS code row, depending on isPasswordMode. AgreementRow
 * and FilledTextField keep no state of their own; they draw what they are given and report changes
 * to the caller.
 */
package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import app.webview.DispatchLambda2
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import theme.AppColors
import com.normedor.jcs.R
import kotlinx.coroutines.delay

private val screenBackground = Color(0xFFF7F8FC)
private val cardCornerRadius = 10.dp
/**
 * textFieldHeight and fieldCornerRadius also size and round the login button, so the button
 * matches the input fields.
 */
private val textFieldHeight = 43.dp
private val fieldCornerRadius = 7.dp
private val logoSize = 70.dp

/**
 * navController is used only for navigateUp, both by the back button and after a network error.
 */
@Composable
fun loginScreen(
    navController: NavController,
    viewModel: LoginViewModel = viewModel()
) {
    // Reading each .value here subscribes this composable to that state, so any change in the view
    // model recomposes the screen with fresh values. The phone, password and SMS code are read
    // later, inside the field calls.
    val loading = viewModel.loading.value
    val errorMessage = viewModel.errorMessage.value
    val isPasswordMode = viewModel.isPasswordMode.value
    val agreed = viewModel.agreed.value
    val rememberMe = viewModel.rememberMe.value
    val countdownSeconds = viewModel.countdownSeconds.intValue
    val networkError = viewModel.networkError.value
    val onBackClick: () -> Unit = { navController.navigateUp() }

    // The effect is keyed on the count, so writing the decremented value restarts it. Starting
    // from 60, it waits one second and writes 59, which relaunches the effect, and so on until 0,
    // where the if skips and ticking stops. Leaving composition cancels the pending delay.
    LaunchedEffect(countdownSeconds) {
        if (countdownSeconds > 0) {
            delay(1000)
            viewModel.countdownSeconds.intValue = countdownSeconds - 1
        }
    }

    // This runs again whenever networkError changes. When the flag is true, handleNetworkError
    // runs before navigateUp. Nothing in this file sets the flag back to false.
    LaunchedEffect(networkError) {
        if (networkError) {
            viewModel.handleNetworkError()
            onBackClick()
        }
    }

    // Keyboard insets are marked consumed for all content inside this box, and padding is added
    // for the navigation bar. The inner column scrolls vertically, so content taller than the
    // visible area stays reachable.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(screenBackground)
            .consumeWindowInsets(WindowInsets.ime)
            .navigationBarsPadding()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 顶部返回栏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
            ) {
                // Shares onBackClick with the network-error path, so both routes leave the screen
                // the same way.
                IconButton(
                    onClick = onBackClick,
                    modifier = Modifier.padding(16.dp)
                ) {
                    backIcon()
                }
            }

            // Logo
            Image(
                painter = painterResource(id = R.drawable.logo),
                contentDescription = "logo",
                modifier = Modifier.size(logoSize)
            )
            Spacer(modifier = Modifier.height(30.dp))

            // 登录卡片
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 13.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(cardCornerRadius))
                        .padding(horizontal = 13.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = "欢迎登录",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = AppColors.textColor
                    )
                    // The phone field below reads its text through getPhone() and sends each edit
                    // to the LoginFieldUpdater callback with selector 1. Selectors 2, 3 and 0 are
                    // used for the password, the SMS code and the agreement.
                    Spacer(modifier = Modifier.height(23.dp))

                    // 手机号
                    FilledTextField(
                        value = viewModel.getPhone(),
                        onValueChange = LoginFieldUpdater(viewModel, 1),
                        placeholder = "请输入手机号",
                    )

                    Spacer(modifier = Modifier.height(19.dp))

                    // 密码 / 短信验证码
                    if (isPasswordMode) {
                        // passwordVisible takes the rememberMe value, so masking and the eye icon
                        // follow that flag. Tapping the icon invokes the TopBarDefaults callback
                        // with selector 1.
                        FilledTextField(
                            value = viewModel.password.value,
                            onValueChange = LoginFieldUpdater(viewModel, 2),
                            placeholder = "请输入密码",
                            isPasswordField = true,
                            passwordVisible = rememberMe,
                            onVisibilityToggle = TopBarDefaults(viewModel, 1)
                        )
                    } else {
                        // In SMS mode, the code field gets weight 1f, so it fills whatever width
                        // the trailing countdown label leaves.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(modifier = Modifier.weight(1f)) {
                                FilledTextField(
                                    value = viewModel.smsCode.value,
                                    onValueChange = LoginFieldUpdater(viewModel, 3),
                                    placeholder = "请输入验证码",
                                )
                            }
                            Spacer(modifier = Modifier.width(11.dp))
                            // While the countdown runs, the label shows the remaining seconds, for
                            // example "42s". Clicking is enabled only when the count is exactly 0,
                            // so another code cannot be requested mid-countdown. The tap goes to
                            // the TopBarDefaults callback with selector 2.
                            Text(
                                text = if (countdownSeconds > 0) "${countdownSeconds}s" else "获取验证码",
                                fontSize = 12.sp,
                                color = accentColor,
                                modifier = Modifier
                                    .clickable(
                                        onClick = TopBarDefaults(viewModel, 2),
                                        enabled = countdownSeconds == 0
                                    )
                                    .padding(vertical = 8.dp)
                            )
                        }
                    }

                    // The toggle below is labelled with the mode the user would switch to, and a
                    // tap invokes the TopBarDefaults callback with selector 3.
                    // align(Alignment.Start) pins it to the left, although the card centres its
                    // other children.
                    Spacer(modifier = Modifier.height(19.dp))

                    // 切换登录方式
                    Text(
                        text = if (isPasswordMode) "用短信验证码登录" else "用密码登录",
                        fontSize = 10.sp,
                        color = accentColor,
                        modifier = Modifier
                            .align(Alignment.Start)
                            .clickable(onClick = TopBarDefaults(viewModel, 3))
                            .padding(vertical = 4.dp)
                    )

                    // The agreement row gets the current agreed value and reports toggles through
                    // the LoginFieldUpdater callback with selector 0.
                    Spacer(modifier = Modifier.height(48.dp))

                    // 协议
                    AgreementRow(agreed = agreed, onAgreedChange = LoginFieldUpdater(viewModel, 0))

                    // The login button below is disabled while loading is true, which blocks
                    // repeated taps during a request. Its content is the DispatchLambda2 object
                    // with selector 5, cast to the Button's RowScope content type.
                    Spacer(modifier = Modifier.height(13.dp))

                    // 登录按钮
                    Button(
                        onClick = TopBarDefaults(viewModel, 0),
                        enabled = !loading,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(textFieldHeight),
                        shape = RoundedCornerShape(fieldCornerRadius),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = accentColor
                        ),
                        content = DispatchLambda2(viewModel, 5) as @Composable RowScope.() -> Unit,
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            // 全局错误消息
            if (errorMessage != null) {
                // Drawn below the white card, not inside it. A null message hides it; an empty
                // string still adds a blank line with 8dp top padding.
                Text(
                    text = errorMessage,
                    color = AppColors.errorColor,
                    fontSize = 10.sp,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * A circular tick box followed by agreement text. It holds no state: a tap passes the inverted
 * value to onAgreedChange, and the tick only changes once the caller recomposes it with the new
 * agreed value.
 */
@Composable
fun AgreementRow(
    agreed: Boolean,
    onAgreedChange: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier order matters here. The border is drawn first, then clip makes the fill that
        // follows circular, and clickable comes last, so the tap area is the full 14dp box.
        Box(
            modifier = Modifier
                .size(14.dp)
                .border(1.dp, Color(0xFFBFBFBF), CircleShape)
                .clip(CircleShape)
                .background(if (agreed) accentColor else Color.White)
                .clickable { onAgreedChange(!agreed) },
            contentAlignment = Alignment.Center
        ) {
            // The tick mark is shown only when agreed is true. Otherwise the circle stays white
            // with its grey border.
            if (agreed) {
                Text(text = "✓", fontSize = 8.sp, color = AppColors.checkColor)
            }
        }
        Spacer(modifier = Modifier.width(5.dp))
        Text(text = "我已阅读并同意", fontSize = 10.sp, color = agreementTextColor)
        // Each title is its own Text, so a click modifier applies to that title alone. Only the
        // privacy title below has one.
        Text(text = "《用户使用协议》", fontSize = 10.sp, color = linkColor)
        Text(
            text = "《隐私协议》",
            fontSize = 10.sp,
            color = linkColor,
            modifier = Modifier.clickable {
                // Uses the context captured from LocalContext during composition, not one looked
                // up at tap time.
                openPrivacyAgreement(context)
            }
        )
    }
}

/**
 * 统一的填充样式输入框。
 *
 * @param value                      当前输入值
 * @param onValueChange              值变化回调
 * @param placeholder                占位提示文本
 * @param isPasswordField            是否为密码字段（决定是否显示眼睛图标）
 * @param passwordVisible            当前密码可见状态
 * @param onVisibilityToggle         点击眼睛图标时的回调
 */
@Composable
fun FilledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    isPasswordField: Boolean = false,
    passwordVisible: Boolean = false,
    onVisibilityToggle: (() -> Unit)? = null,
) {
    // The Box stacks the placeholder, the input and the optional eye icon on top of one another.
    // CenterStart vertically centres the single-line text within the fixed 43dp height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(textFieldHeight)
            .background(Color(0xFFF5F7FB), RoundedCornerShape(fieldCornerRadius)),
        contentAlignment = Alignment.CenterStart
    ) {
        // 占位符
        if (value.isEmpty()) {
            // Drawn beneath the input and only while the value is empty, so it disappears with the
            // first typed character. The 14dp start padding matches the input's, so the hint lines
            // up with the cursor.
            Text(
                text = placeholder,
                color = Color(0xFFBBBBC6),
                fontSize = 12.sp,
                modifier = Modifier.padding(start = 14.dp)
            )
        }

        // Password fields reserve 40dp at the end instead of 14dp, so typed text does not run
        // under the eye icon, which overlaps the right edge.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 14.dp,
                    end = if (isPasswordField) 40.dp else 14.dp
                ),
            textStyle = TextStyle(color = AppColors.textColor, fontSize = 12.sp),
            singleLine = true,
            visualTransformation = if (isPasswordField && !passwordVisible) {
                // Text is masked only for a password field whose visible flag is false. Other
                // fields always show plain text.
                PasswordVisualTransformation()
            } else VisualTransformation.None,
            cursorBrush = SolidColor(accentColor)
        )

        // 密码眼睛图标
        if (isPasswordField) {
            // clickable needs a non-null onClick, so a no-op is substituted when no toggle
            // callback is given. In that case enabled is also false, and taps are ignored.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .clickable(enabled = onVisibilityToggle != null, onClick = onVisibilityToggle ?: {})
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                // The open-eye icon and the "hide password" description appear while the text is
                // visible; the crossed-out icon and "show password" appear while it is masked.
                Icon(
                    imageVector = if (passwordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                    contentDescription = if (passwordVisible) "隐藏密码" else "显示密码",
                    tint = AppColors.iconColor,
                    modifier = Modifier.size(18.dp)
                )

            }
        }
    }
}

// ---- 颜色常量 ----
private val accentColor = Color(0xFF0072FF)
/**
 * These colors, and accentColor above, are read only inside function bodies. Top-level properties
 * are initialized when the file's class is loaded, before any of these functions can run, so
 * declaring them after their first use is fine.
 */
private val linkColor = Color(0xFF676D93)
private val agreementTextColor = Color(0xFF969698)
