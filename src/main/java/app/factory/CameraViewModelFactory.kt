/*
 * Builds the camera page's view model for whatever class is requested.
 */
package app.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.camera2.CameraPhotoViewModel

/** Makes the camera page's view model. */
class CameraViewModelFactory(context: Context) : ViewModelProvider.Factory {
    /**
     * Erasure makes this cast unchecked, so a request for another class fails only where the
     * result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CameraPhotoViewModel() as T
}
