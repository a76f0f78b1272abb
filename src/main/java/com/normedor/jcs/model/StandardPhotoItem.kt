package com.normedor.jcs.model

/**
 * One photo slot of an order as the standard photo list and the camera show it. Its image address
 * is one value under two names: [photoUrl] as it is read, [serverUrl] as it is written (the
 * server's address, or the newer image merged in with copy(serverUrl = ...) on return from the
 * camera or the editor).
 */
data class StandardPhotoItem(
    val photoId: Int? = null,
    val photoName: String = "",
    val serverUrl: String? = null
) {
    val photoUrl: String? get() = serverUrl
}
