package app.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

// The navigation controller as the H5 and work-order actions name it.
typealias ScreenNavigator = NavController

// The same controller as the basic info form hands it to the vehicle-model pick (NavigateAction 9).
typealias PickerLauncher = NavController

fun NavController.navigateBack() = popBackStack()

fun NavController.currentEntry() = currentBackStackEntry

fun NavBackStackEntry.stateHandle() = savedStateHandle
