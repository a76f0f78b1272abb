package app.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

// The navigation controller as the H5 and work-order actions name it.
typealias ScreenNavigator = NavController

fun NavController.navigateBack() = popBackStack()

fun NavController.currentEntry() = currentBackStackEntry

fun NavBackStackEntry.stateHandle() = savedStateHandle
