/*
 * Turns a fixed integer index into one composable screen, passing the shared NavHostController so
 * each screen can navigate on its own. An instance is built with its index and then invoked as a
 * composable with the animation scope and back-stack entry, though the scope is never read. Screen
 * arguments are read from the entry's bundle, and any missing value becomes an empty string, "0"
 * or 0, so screens never receive null. The camera case also rebuilds a photo list from JSON kept
 * in saved state.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.basicinfo.BasicInfoScreen
import app.camera2.CameraPhotoScreen
import app.camera2.StandardPhotoScreen
import changepassword.ChangePasswordScreen
import app.detection.detectionDetailScreen
import app.detection2.DetectionListScreen
import app.editor.ImageEditorScreen
import app.editor.PdfViewerScreen
import app.login.loginScreen
import app.mine.MineScreen
import app.mine.MineTabScreen
import app.order.WorkOrderScreen
import app.order.WorkOrderFilterScreen
import app.webview.H5WebViewScreen
import app.webview.ReportViewerScreen
import com.google.gson.Gson
import com.normedor.jcs.model.StandardPhotoItem

/**
 * 路由内容定义
 */
class AppRouteContent(
    private val navController: NavHostController,
    private val index: Int
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Any index outside 0 to 14 falls through to the main tabs screen.
        when (index) {
            // 工单列表
            0 -> WorkOrderScreen(navController)
            // 检测子项列表
            1 -> {
                // A null bundle or an absent key gives "", so the list screen is built with empty
                // ids rather than failing here.
                val orderId = entry.arguments?.getString("orderId") ?: ""
                val positionName = entry.arguments?.getString("positionName") ?: ""
                DetectionListScreen(
                    orderId = orderId,
                    positionName = positionName,
                    navController = navController
                )
            }
            // 登录
            2 -> loginScreen(navController)
            // 检测详情
            3 -> {
                val orderId = entry.arguments?.getString("orderId") ?: ""
                val itemId = entry.arguments?.getString("itemId") ?: ""
                val itemName = entry.arguments?.getString("itemName") ?: ""
                // Unlike the other arguments, this flag defaults to the string "0" when missing,
                // so the detail screen always gets a parseable value.
                val traceRequired = entry.arguments?.getString("traceRequired") ?: "0"
                detectionDetailScreen(
                    orderId = orderId,
                    itemId = itemId,
                    itemName = itemName,
                    traceRequired = traceRequired,
                    navController = navController
                )
            }
            // 标准拍照页
            4 -> {
                val orderId = entry.arguments?.getString("orderId") ?: ""
                StandardPhotoScreen(
                    orderId = orderId,
                    navController = navController
                )
            }
            // 相机拍照页
            5 -> {
                val orderId = entry.arguments?.getString("orderId") ?: ""
                // This is read as an Int rather than a String; Bundle.getInt already yields 0 for
                // an absent key, and the elvis only covers a null bundle.
                val initialIndex = entry.arguments?.getInt("initialIndex") ?: 0
                // 先从上一页的SavedStateHandle获取照片数据，取不到再读当前页的
                val previousEntry = navController.previousBackStackEntry
                // The previous entry wins: if it is null or lacks the key, the current entry's
                // handle is tried, and if both lack it the result is "".
                val photosJson = previousEntry?.savedStateHandle?.get<String>("photos_json")
                    ?: entry.savedStateHandle.get<String>("photos_json")
                    ?: ""
                // Only the empty string skips parsing, so a stored "[]" still goes through Gson
                // and yields an empty list the same way.
                val photos = if (photosJson.isNotEmpty()) {
                    val gson = Gson()
                    // Gson fills a typed array from the JSON array, and toList copies it into the
                    // List the camera screen expects.
                    gson.fromJson(photosJson, Array<StandardPhotoItem>::class.java).toList()
                } else {
                    emptyList<StandardPhotoItem>()
                }
                // The integer route argument is handed over as the screen's initial count.
                CameraPhotoScreen(
                    orderId = orderId,
                    initialCount = initialIndex,
                    existingPhotos = photos,
                    navController = navController
                )
            }
            // 修改密码页
            6 -> ChangePasswordScreen(navController)
            // 填写基础信息页
            7 -> {
                val orderId = entry.arguments?.getString("orderId") ?: ""
                BasicInfoScreen(
                    orderId = orderId,
                    navController = navController
                )
            }
            // 图片编辑器页
            8 -> {
                val imagePath = entry.arguments?.getString("imagePath") ?: ""
                ImageEditorScreen(
                    imagePath = imagePath,
                    navController = navController
                )
            }
            // 工单筛选页
            9 -> WorkOrderFilterScreen(navController)
            // PDF预览页
            10 -> {
                // Routes 10, 13 and 14 all read the same "url" key, so each screen sees whatever
                // URL its own route carried.
                val pdfUrl = entry.arguments?.getString("url") ?: ""
                PdfViewerScreen(
                    pdfUrl = pdfUrl,
                    navController = navController
                )
            }
            // Both "mine" screens take no route arguments, only the controller.
            11 -> MineTabScreen(navController)
            12 -> MineScreen(navController)
            // H5 WebView页面
            13 -> {
                val webUrl = entry.arguments?.getString("url") ?: ""
                val webTitle = entry.arguments?.getString("title") ?: ""
                H5WebViewScreen(
                    url = webUrl,
                    title = webTitle,
                    navController = navController
                )
            }
            // ReportViewer页面
            14 -> {
                val reportUrl = entry.arguments?.getString("url") ?: ""
                ReportViewerScreen(
                    url = reportUrl,
                    navController = navController
                )
            }
            else -> MainTabsScreen(navController)
        }
    }
}
