package com.normedor.jcs.model

/**
 * One photo slot of an order as the standard photo list and the camera show it: [photoUrl] is the
 * address the server holds, [serverUrl] the newer image (an upload or a local file) merged in on
 * return from the camera or the editor.
 */
data class StandardPhotoItem(
    val photoId: Int? = null,
    val photoName: String = "",
    val photoUrl: String? = null,
    val serverUrl: String? = null
)
