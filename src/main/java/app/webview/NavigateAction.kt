package app.webview

import android.net.Uri
import androidx.navigation.NavController

/**
 * A click or done callback that leaves the current screen of [navController]; [kind] names its
 * caller: 0, 1, 4, 12, 13 and 20 are the top bars' back icons (TopBarLambda), 5 and 6 follow a
 * detection item's status change (RefreshAction), 7 a saved detection item (lazy j_2 kind 8), 10
 * the submitted basic info form and 11 the suspended order (app.basicinfo); 9 opens the H5
 * vehicle-model page from the basic info form, whose sendCarNmae hands the pick back.
 */
class NavigateAction(private val navController: NavController, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0, 1, 4, 12, 13, 20, 5, 6, 7, 10, 11 -> navController.popBackStack()
            9 -> navController.navigate("h5_webview/${Uri.encode(VEHICLE_MODEL_PAGE)}/${Uri.encode("选择车型")}")
        }
    }
}

private const val VEHICLE_MODEL_PAGE = "https://app-host.example/app/#/pages/common/selectVehicle"
