package app.photo

import androidx.activity.result.ActivityResultLauncher

/** A launcher of the basic info photo source (camera, camera permission), as its screen names it. */
typealias PhotoPickerLauncher = ActivityResultLauncher<*>
