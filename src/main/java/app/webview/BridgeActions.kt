package app.webview

import app.navigation.ScreenNavigator

/**
 * Each callback starts null and stays null until assigned.
 */
class BridgeActions(val navController: ScreenNavigator) : BridgeHandler {
    var onRequest: ((Any?, Any?, Any?) -> Any?)? = null
    var onCallback: ((Any?) -> Any?)? = null
    var onEvent: ((Any?) -> Any?)? = null
    var onError: ((Any?) -> Any?)? = null
}
