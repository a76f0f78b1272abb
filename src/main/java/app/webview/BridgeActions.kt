/*
 * Holds a navigation controller and four untyped callback slots, each null until a caller assigns
 * one.
 */
package app.webview

import androidx.navigation.NavController

class BridgeActions(val navController: NavController) : BridgeHandler {
    var onRequest: ((Any?, Any?, Any?) -> Any?)? = null
    var onCallback: ((Any?) -> Any?)? = null
    var onEvent: ((Any?) -> Any?)? = null
    var onError: ((Any?) -> Any?)? = null
}
