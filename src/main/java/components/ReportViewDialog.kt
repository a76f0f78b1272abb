/*
 * Keeps the chosen language and a missing-link flag in remembered state. Each button looks up the
 * link for the current language through the caller's function, then either raises the flag or
 * calls back with the encoded route and the raw link. Choosing another language clears the flag.
 * The dialog never navigates by itself.
 */
package components

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The report of a finished order: pick the report language, then open the report page (its link,
 * from [reportLink], goes to [onOpenReport] with the report_viewer route) or the PDF (from [pdfLink],
 * pdf_viewer route). A language without a link shows 暂无报告.
 */
@Composable
fun ReportViewDialog(
    packageName: String,
    reportLink: (String) -> String?,
    pdfLink: (String) -> String?,
    onOpenReport: (String, String) -> Unit,
    onOpenPdf: (String, String) -> Unit,
    onDismiss: () -> Unit
) {
    // The list order fixes the tabs from left to right; the code is what reportLink and pdfLink
    // receive.
    val languages = listOf("zh" to "中文", "en" to "English", "ru" to "Русский", "ar" to "العربية")
    // Starts on zh each time the dialog enters composition.
    var language by remember { mutableStateOf("zh") }
    // Set by a button whose link is null or blank, and cleared by any language tap.
    var missing by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(10.dp),
        containerColor = Color.White,
        title = { Text(if (packageName.isEmpty()) "查看报告" else "查看报告 · $packageName", fontSize = 16.sp) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // The selected language is drawn in blue, the others in grey.
                Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                    languages.forEach { (code, name) ->
                        Text(
                            name,
                            color = if (code == language) Color(0xFF0072FF) else Color(0xFF61636F),
                            fontSize = 14.sp,
                            modifier = Modifier.clickable { language = code; missing = false }
                        )
                    }
                }
                if (missing) Text("暂无报告", color = Color.Red, fontSize = 12.sp)
            }
        },
        confirmButton = {
            Row {
                // Uri.encode percent-encodes the link's slashes, colons and query characters, so
                // the route carries the whole link as a single segment.
                TextButton(onClick = {
                    val link = reportLink(language)
                    if (link.isNullOrBlank()) missing = true else onOpenReport("report_viewer/${Uri.encode(link)}", link)
                }) { Text("在线查看", color = Color(0xFF0072FF), fontSize = 15.sp) }
                // The same lookup for the PDF; both buttons share the one missing flag, so a
                // failure of either shows 暂无报告.
                TextButton(onClick = {
                    val link = pdfLink(language)
                    if (link.isNullOrBlank()) missing = true else onOpenPdf("pdf_viewer/${Uri.encode(link)}", link)
                }) { Text("查看PDF", color = Color(0xFF0072FF), fontSize = 15.sp) }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("关闭", color = Color(0xFF61636F), fontSize = 15.sp) }
        }
    )
}
