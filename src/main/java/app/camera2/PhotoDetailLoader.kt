/*
 * Fetches one photo record for the view model's detection id, choosing the standard-photo endpoint
 * when type is 0 and the detection endpoint otherwise.
 */
package app.camera2

import network.ApiClient

internal suspend fun PhotoDetailLoader(type: Int, viewModel: PhotoUploadResult): Any {
    val service = ApiClient.getService()
    val id = viewModel.detectionId
    return if (type == 0) service.getStandardPhotoDetail(id) else service.getDetectionPhoto(id)
}
