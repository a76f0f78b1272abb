// Stand-in for the Matisse media picker's page (see ../Matisse.kt): the device's media from
// MediaStore, newest first, each row ticked by a tap; 确定 returns the ticked URIs.
package github.leavesczy.matisse.internal

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.ComponentActivity

class MatisseActivity : ComponentActivity() {
    private val picked = ArrayList<Uri>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val max = intent.getIntExtra(EXTRA_MAX, 1).coerceAtLeast(1)
        val fast = intent.getBooleanExtra(EXTRA_FAST, false)
        val prefixes = intent.getStringArrayExtra(EXTRA_MIME) ?: arrayOf("image/")
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        for ((uri, name) in loadMedia(prefixes)) {
            // Each item here is a plain tick box in a single scrolling column, whereas the Matisse
            // picker lays media out as a grid of tiles.
            list.addView(CheckBox(this).apply {
                text = name
                setOnCheckedChangeListener { box, checked ->
                    when {
                        !checked -> picked.remove(uri)
                        picked.size >= max -> box.isChecked = false
                        else -> picked.add(uri)
                    }
                    if (fast && max == 1 && picked.isNotEmpty()) finishWithPicked()
                }
            })
        }
        list.addView(Button(this).apply {
            text = "确定"
            setOnClickListener { finishWithPicked() }
        })
        setContentView(ScrollView(this).apply { addView(list) })
    }

    private fun finishWithPicked() {
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_RESULT, ArrayList(picked)))
        finish()
    }

    /** The media whose MIME type starts with one of [prefixes], as (uri, display name). */
    private fun loadMedia(prefixes: Array<String>): List<Pair<Uri, String>> {
        val files = MediaStore.Files.getContentUri("external")
        val selection = prefixes.joinToString(" OR ") { "${MediaStore.MediaColumns.MIME_TYPE} LIKE ?" }
        val args = prefixes.map { "$it%" }.toTypedArray()
        val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME)
        val result = ArrayList<Pair<Uri, String>>()
        contentResolver.query(files, projection, selection, args, "${MediaStore.MediaColumns.DATE_MODIFIED} DESC")?.use { c ->
            while (c.moveToNext()) {
                result.add(ContentUris.withAppendedId(files, c.getLong(0)) to (c.getString(1) ?: ""))
            }
        }
        return result
    }

    companion object {
        const val EXTRA_MAX = "matisse.max"
        const val EXTRA_FAST = "matisse.fast"
        const val EXTRA_MIME = "matisse.mime"
        const val EXTRA_RESULT = "matisse.result"
    }
}
