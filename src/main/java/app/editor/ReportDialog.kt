/*
 * Shows a dialog that opens a report either as a web page or as a PDF, in a language picked in the
 * dialog's title area. The selected language and a dropdown-visibility flag are kept as remembered
 * state and handed to j_2, which renders the title. Each entry row's button passes the current
 * language code to the caller's URL function, then passes the code and URL to the matching
 * callback. languageNameOf maps a code back to its label from the same list.
 */
package app.editor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.contextmenu.j_2
import com.normedor.jcs.R
import theme.AppColors
import app.ui.roundedClip as clip


/**
 * The first entry is the dialog's default selection, and languageNameOf returns the first entry
 * whose code matches, so order and code uniqueness both matter.
 */
internal val languages = listOf(
    ReportLanguage("zh", "中文版"),
    ReportLanguage("en", "英文版"),
    ReportLanguage("ru", "俄文版"),
    ReportLanguage("ar", "阿拉伯文版")
)

/**
 * Private to this file and used only for the outline of each entry row.
 */
private val borderColor = Color(0xFFB7CFF5)

/**
 * "查看报告" 弹窗：标题栏带语言选择，内容为报告与 PDF 两个入口。
 */
@Composable
internal fun ReportDialog(
    title: String,
    pdfUrlOf: (lang: String) -> String,
    reportUrlOf: (lang: String) -> String,
    onViewPdf: (lang: String, url: String) -> Unit,
    onViewReport: (lang: String, url: String) -> Unit,
    onDismiss: () -> Unit,
    defaultTitle: String = "",
) {
    // The state holder itself, not its value, goes to j_2. The selection restarts at "zh" whenever
    // the dialog enters composition again.
    val selectedLang = remember { mutableStateOf(languages.first()) }
    // The delegated getter reads selectedLang.value on every access, so the click lambdas below
    // use the language selected at click time.
    val dlgLang by selectedLang
    val showDropdown = remember { mutableStateOf(false) }
    // 标题为空时使用备用标题
    val dialogTitle = if (title.isBlank()) defaultTitle else title

    // The confirm slot is empty, so "关闭", a tap outside and back all reach onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("关闭")
            }
        },
        title = {
            // 标题 + 语言选择
            (j_2(dialogTitle, selectedLang, showDropdown, 7) as @Composable () -> Unit)()
        },
        text = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The URL is built only on click. With "en" selected this calls reportUrlOf("en")
                // and then onViewReport("en", url).
                ReportEntryRow(R.drawable.report_report_ic, "Web 版") {
                    onViewReport(dlgLang.code, reportUrlOf(dlgLang.code))
                }
                Spacer(Modifier.height(10.dp))
                ReportEntryRow(R.drawable.report_pdf_ic, "PDF 版") {
                    onViewPdf(dlgLang.code, pdfUrlOf(dlgLang.code))
                }
            }
        },
        containerColor = AppColors.background,
    )
}

/**
 * Only the "查看" box is clickable, not the whole row. The label takes the remaining width and is
 * cut to one line with an ellipsis.
 */
@Composable
internal fun ReportEntryRow(icon: Int, label: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(8.dp)
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .padding(horizontal = 10.dp, vertical = 9.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = label,
            color = AppColors.text,
            fontSize = 14.sp,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Clip comes before background so the fill is rounded. Clickable comes before padding so
        // the padded area also takes touches.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(AppColors.primary)
                .clickable(onClick = onClick)
                .padding(horizontal = 14.dp, vertical = 5.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text("查看", color = AppColors.background, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        }
    }
}

/**
 * Returns an empty string for an unknown code: "fr" gives "", while "en" gives "英文版".
 */
fun languageNameOf(code: String): String = languages.firstOrNull { it.code == code }?.label ?: ""
