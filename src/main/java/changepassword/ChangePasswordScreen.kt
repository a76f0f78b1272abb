/*
 * Renders a password-change form for an account whose phone number is shown masked, and drives it
 * from ChangePasswordViewModel state. Each field reads a state value from the view model and sends
 * edits back through its update function, so the view model holds all form data. A keyed effect
 * steps the resend countdown once per second, and a second effect leaves the screen when a result
 * message appears. Going back always clears focus and hides the keyboard before popping the
 * navigation stack.
 */
package changepassword

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.delay
import theme.AppColors

/**
 * Idle countdown value. A countdown above it means a resend wait is running and shows the seconds
 * left. Only a countdown exactly equal to it lets the user request a code.
 */
private val DEFAULT_COUNTDOWN = 0

/**
 * Colours used only on this screen, alongside the shared AppColors theme.
 */
private val PhoneTextColor = Color(0xFFAEAEAE)
private val DividerColor = Color(0xFFB8B8B8)
private val AppBarBorderColor = Color(0xFFE1E1E1)
private val ConfirmButtonColor = Color(0xFF2284EB)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangePasswordScreen(
    navController: NavHostController,
    viewModel: ChangePasswordViewModel = viewModel()
) {
    // Reading intValue during composition subscribes the screen to the countdown, so each change
    // recomposes it and rekeys the countdown effect.
    val countdown = viewModel.countdown.intValue
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Remembered against its inputs so the same lambda instance is reused across recompositions.
    // The keyboard controller can be null, so hiding is skipped when there is none.
    val dismiss: () -> Unit = remember(focusManager, keyboardController) {
        {
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }
    // Dismissing runs before popping so the keyboard and focus do not stay on the next
    // destination. The app bar icon and the result effect both use this path.
    val onBackClick: () -> Unit = remember(navController, dismiss) {
        {
            dismiss()
            navController.popBackStack()
        }
    }
    // Keyed on the countdown value, so every new value cancels the running coroutine and starts a
    // fresh one-second wait. For example, at 3 the effect waits one second and calls
    // tickCountdown. If that changes the value, the effect starts again, and the chain stops once
    // the value is no longer above DEFAULT_COUNTDOWN. Leaving composition cancels the pending
    // delay, so no tick fires after the screen is gone.
    LaunchedEffect(countdown) {
        if (countdown > DEFAULT_COUNTDOWN) {
            delay(1000)
            viewModel.tickCountdown()
        }
    }

    // Any non-null message is consumed and closes the screen. Clearing it rekeys the effect, but
    // that only cancels this coroutine at the next recomposition, so onBackClick still runs
    // synchronously here. The relaunched effect then sees null and returns at once.
    LaunchedEffect(viewModel.resultMessage.value) {
        if (viewModel.resultMessage.value == null) return@LaunchedEffect
        viewModel.clearResultMessage()
        onBackClick()
    }

    // Scrolling lets the lower fields and the button be reached when space is tight. IME insets
    // are marked consumed for descendants, and padding is added for the navigation bar.
    Column(
        Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F7FA))
            .consumeWindowInsets(WindowInsets.ime)
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back icon uses the same onBackClick as the result effect, so both exits dismiss
            // the keyboard first.
            TopAppBar(
                title = { Text("修改密码") },
                navigationIcon = {
                    IconButton(onClick = onBackClick, content = ChangePasswordComposableSingletons.navigationIconContent)
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppColors.surface,
                    titleContentColor = AppColors.title
                )
            )
            // A 0.5dp hairline drawn as a filled Box, separating the app bar from the content.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(AppBarBorderColor)
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = "为确保是您本人操作，请完成以下验证",
            color = AppColors.secondaryText,
            fontSize = 12.sp,
            modifier = Modifier.padding(bottom = 12.dp, start = 12.dp)
        )

        // Code input card
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .background(AppColors.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The masked mobile text comes from the view model as is. The screen never sees or
            // formats the full number.
            Text(
                text = "请验证当前账号关联的手机号：${viewModel.maskedMobile}",
                color = PhoneTextColor,
                fontSize = 13.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(start = 10.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
            )

            Box(
                Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(DividerColor)
            )

            Row(
                Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The code field is controlled: it shows viewModel.code, and each keystroke goes
                // through updateCode, which decides what is stored. KeyboardType.Number only asks
                // for a numeric keyboard and does not filter pasted characters.
                BasicTextField(
                    value = viewModel.code.value,
                    onValueChange = viewModel::updateCode,
                    modifier = Modifier
                        .weight(1f)
                        .height(56.dp)
                        .wrapContentHeight(Alignment.CenterVertically),
                    textStyle = LocalTextStyle.current.copy(
                        color = AppColors.secondaryText,
                        fontSize = 13.sp
                    ),
                    decorationBox = @Composable { inner ->
                        if (viewModel.code.value.isEmpty()) {
                            // The placeholder is drawn in the same decoration box as the inner
                            // field and shows only while the code is empty.
                            Text("输入验证码", color = AppColors.secondaryText, fontSize = 13.sp)
                        }
                        // The inner field must be called, or the editable text and cursor are
                        // never drawn.
                        inner()
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    cursorBrush = SolidColor(AppColors.inputText)
                )

                // While counting down, the label shows the seconds left, for example "42s", and is
                // not clickable. Only at exactly DEFAULT_COUNTDOWN does a tap call sendCode. This
                // blocks repeated code requests during the wait.
                Text(
                    text = if (countdown > DEFAULT_COUNTDOWN) "${countdown}s" else "获取验证码",
                    color = if (countdown > DEFAULT_COUNTDOWN) AppColors.countdownText else AppColors.inputText,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .clickable(enabled = countdown == DEFAULT_COUNTDOWN, onClick = { viewModel.sendCode() })
                        .padding(8.dp)
                )
            }
        }

        // New password card
        Text(
            text = "请输入新密码",
            color = AppColors.secondaryText,
            fontSize = 12.sp,
            modifier = Modifier.padding(top = 32.dp, start = 12.dp)
        )

        // Password card
        Column(
            Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .padding(horizontal = 12.dp)
                .background(AppColors.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The fixed 56dp Box with CenterStart alignment centres the single-line field
            // vertically, matching the code row height.
            Box(Modifier.fillMaxWidth().height(56.dp), contentAlignment = Alignment.CenterStart) {
                // PasswordVisualTransformation only masks what is displayed. The view model still
                // receives and stores the plain text through updateNewPassword.
                BasicTextField(
                    value = viewModel.newPassword.value,
                    onValueChange = viewModel::updateNewPassword,
                    modifier = Modifier.fillMaxWidth(),
                    visualTransformation = PasswordVisualTransformation(),
                    textStyle = LocalTextStyle.current.copy(color = AppColors.secondaryText, fontSize = 13.sp),
                    decorationBox = @Composable { inner ->
                        if (viewModel.newPassword.value.isEmpty()) Text("输入新密码", color = AppColors.secondaryText, fontSize = 13.sp)
                        // As with the code field, the inner field must be called after the
                        // placeholder.
                        inner()
                    },
                    singleLine = true,
                    cursorBrush = SolidColor(AppColors.inputText)
                )
            }
            // Divider between the new-password and confirmation rows.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(DividerColor)
            )
            Box(Modifier.fillMaxWidth().height(56.dp), contentAlignment = Alignment.CenterStart) {
                // The confirmation is held separately through updateConfirmPassword. No comparison
                // with the new password happens in this composable.
                BasicTextField(
                    value = viewModel.confirmPassword.value,
                    onValueChange = viewModel::updateConfirmPassword,
                    modifier = Modifier.fillMaxWidth(),
                    visualTransformation = PasswordVisualTransformation(),
                    textStyle = LocalTextStyle.current.copy(color = AppColors.secondaryText, fontSize = 13.sp),
                    decorationBox = @Composable { inner ->
                        if (viewModel.confirmPassword.value.isEmpty()) Text("再次输入新密码", color = AppColors.secondaryText, fontSize = 13.sp)
                        // The inner field must be called for the confirmation text to render.
                        inner()
                    },
                    singleLine = true,
                    cursorBrush = SolidColor(AppColors.inputText)
                )
            }
        }

        // The spacer sits inside let, so the 12dp gap appears only when there is an error to show.
        viewModel.errorMessage.value?.let { msg ->
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = msg,
                color = AppColors.errorText,
                fontSize = 11.sp,
                modifier = Modifier.padding(horizontal = 12.dp)
            )
        }

        // Fixed gap above the confirm button, present whether or not an error is shown.
        Spacer(modifier = Modifier.height(32.dp))

        // The button is disabled while loading is true, so a second submit cannot start during a
        // pending one. The screen reacts to the outcome only through the observed errorMessage and
        // resultMessage states.
        Button(
            onClick = { viewModel.changePassword() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .height(45.dp),
            enabled = !viewModel.loading.value,
            shape = RoundedCornerShape(3.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ConfirmButtonColor)
        ) {
            // The confirm label keeps its literal inner space.
            Text("确 认", fontWeight = FontWeight.Medium, fontSize = 17.sp)
        }
    }
}
