package app.media

import android.database.Cursor

/**
 * The text of the named column in the current row; a null cell reads as "". A missing column
 * throws IllegalArgumentException.
 */
internal fun Cursor.readString(column: String): String = getString(getColumnIndexOrThrow(column)) ?: ""
