/*
 * Describes one item found in the device's media store, with its content URI, location on disk and
 * size.
 */
package app.media

import android.net.Uri

data class MediaInfo(
    val uri: Uri,
    val mediaId: Long,
    val bucketId: String,
    val bucketName: String,
    val path: String,
    val name: String,
    val mimeType: String,
    val size: Long
)
