package app.editor

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import java.io.File
import kotlinx.coroutines.CoroutineScope
import theme.AppColors

/**
 * The PDF viewer (route pdf_viewer/{url}): downloads the PDF at [pdfUrl] (PdfLoadEffect ->
 * EditorLoadTask), renders its pages to bitmaps and lists them; the bar (contextmenu j_2 kind 5)
 * has the title and back, the body (carousel a_2 kind 4) the spinner, the error or the pages.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PdfViewerScreen(pdfUrl: String, navController: NavController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(true) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val pages = remember { mutableStateListOf<Bitmap>() }
    val pdfFile = remember { mutableStateOf<File?>(null) }
    val pageCount = remember { mutableIntStateOf(0) }
    LaunchedEffect(pdfUrl) {
        (PdfLoadEffect(pdfUrl, scope, loading, errorMessage, pages, context, pdfFile, pageCount, null)
            as suspend CoroutineScope.() -> Unit)(this)
    }
    Scaffold(
        topBar = rememberComposableLambda(1049390921, true,
            androidx.compose.foundation.contextmenu.j_2(navController, pdfUrl, context, 5)) as @Composable () -> Unit,
        // A Function3 is taken as it is: Kotlin's cast of a ComposableLambda checks arity 2 first.
        content = remember(pages, loading, errorMessage) {
            androidx.compose.material3.carousel.a_2(pages, loading, errorMessage, 4)
        } as @Composable (PaddingValues) -> Unit,
    )
}

/** One rendered page, full width, with its number under it (carousel a_2 kind 4's list). */
@Composable
fun PageImageCard(bitmap: Bitmap, index: Int, pages: SnapshotStateList<Bitmap>) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = "第${index + 1}页",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        Text("${index + 1} / ${pages.size}", Modifier.padding(4.dp), color = AppColors.textColor, fontSize = 12.sp)
    }
}

/** The PDF viewer's bar title (contextmenu j_2 kind 5) and back arrow (TopBarLambda kind 3). */
object AdditionalComposables {
    @JvmField val topBarTitle: @Composable () -> Unit = { Text("PDF预览") }

    @JvmField val textLambda: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
    }
}
