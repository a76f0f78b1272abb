/*
 * Queries MediaStore's external Files table with the caller's selection, newest modified first,
 * and turns each usable row into a MediaInfo. Rows with no id, a blank path, or a path that is not
 * an existing regular file are skipped. When no size is recorded, the size is read by opening the
 * content URI. Errors in one row are logged and that row is dropped, while coroutine cancellation
 * is rethrown. The result is null only when the resolver returns no cursor, and a query that
 * throws gives an empty list.
 */
package app.media

import android.app.Application
import android.content.ContentUris
import android.provider.MediaStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * selection is passed unchanged as the WHERE clause with no arguments, so any values must be
 * written into the string itself.
 */
class MediaLoader(
    private val application: Application,
    private val selection: String
) {
    suspend fun load(): List<MediaInfo>? {
        val filesContentUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        val medias = arrayListOf<MediaInfo>()
        // Values are read by column name below, so the trailing position numbers do not decide
        // what is read.
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID, // 0
            MediaStore.Files.FileColumns.DATA, // 1
            MediaStore.Files.FileColumns.SIZE, // 2
            MediaStore.Files.FileColumns.DISPLAY_NAME, // 3
            MediaStore.Files.FileColumns.MIME_TYPE, // 4
            MediaStore.Files.FileColumns.BUCKET_ID, // 5
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME // 6
        )
        val cursor = try {
            application.contentResolver
                .query(filesContentUri, projection, selection, null, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC")
                ?: return null
        } catch (t: Throwable) {
            t.printStackTrace()
            return medias
        }
        try {
            cursor.use {
                while (cursor.moveToNext()) {
                    // A failing row is logged and skipped; the rest are still read
                    try {
                        val id = try {
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                            // Long.MAX_VALUE marks a missing id column so the check below skips
                            // the row.
                            Long.MAX_VALUE
                        }
                        val path = cursor.readString(MediaStore.Files.FileColumns.DATA)
                        if (id == Long.MAX_VALUE || path.isBlank()) {
                            continue
                        }
                        val realFile = File(path)
                        if (!realFile.isFile || !realFile.exists()) {
                            continue
                        }
                        val uri = ContentUris.withAppendedId(filesContentUri, id)
                        val bucketId = cursor.readString(MediaStore.Files.FileColumns.BUCKET_ID) // 5
                        val bucketName = cursor.readString(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME) // 6
                        val displayName = cursor.readString(MediaStore.Files.FileColumns.DISPLAY_NAME) // 3
                        val mimeType = cursor.readString(MediaStore.Files.FileColumns.MIME_TYPE) // 4
                        var fileSize = try {
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE))
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                            // A missing size column becomes 0, which sends the row to the
                            // descriptor fallback.
                            0L
                        }
                        if (fileSize <= 0) {
                            // MediaStore reported no size, so ask the content itself
                            fileSize = withContext(Dispatchers.Default) {
                                // A null descriptor gives size 0, but if opening throws, the catch
                                // below drops the whole row instead.
                                application.contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize }
                            } ?: 0L
                        }
                        medias.add(
                            MediaInfo(
                                uri = uri,
                                mediaId = id,
                                bucketId = bucketId,
                                bucketName = bucketName,
                                path = path,
                                name = displayName,
                                mimeType = mimeType,
                                size = fileSize
                            )
                        )
                    } catch (t: Throwable) {
                        // Cancellation must escape so the calling coroutine stops, while any other
                        // error only loses this row.
                        if (t is CancellationException) throw t
                        t.printStackTrace()
                    }
                }
            }
        } catch (t: Throwable) {
            // An error outside a single row ends the loop, but rows already collected are still
            // returned.
            if (t is CancellationException) throw t
            t.printStackTrace()
        }
        return medias
    }
}
