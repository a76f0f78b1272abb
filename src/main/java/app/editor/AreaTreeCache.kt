package app.editor

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.normedor.jcs.model.AreaNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.order.CoroutineTask3

/**
 * 地区树内存缓存 + SharedPreferences 持久化。
 * 内存无缓存时先读本地 JSON，仍无则在 IO 线程拉取。
 */
internal object AreaTreeCache {

    /**
     * Cache of the area tree, held in memory and stored as JSON in private preferences.
     */
    private const val PREFS_NAME = "area_tree_cache"
    private const val KEY_AREA_TREE_JSON = "area_tree_json"

    internal val gson = Gson()
    internal var prefs: SharedPreferences? = null
    var areaTree: List<AreaNode>? = null

    /**
     * @param context 用于 SharedPreferences
     */
    suspend fun getAreaTree(context: Context): List<AreaNode> {
        areaTree?.let { return it }

        if (prefs == null) {
            // The application context is used so this singleton never holds on to the caller's
            // context.
            prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        }
        val p = prefs!!

        // 读本地缓存
        val cached = p.getString(KEY_AREA_TREE_JSON, null)?.let { json ->
            try {
                // A TypeToken keeps the List<AreaNode> element type, which Gson needs to build Area
                // objects.
                val type = object : TypeToken<List<AreaNode>>() {}.type
                gson.fromJson<List<AreaNode>>(json, type)
            } catch (_: Exception) {
                // Unparseable JSON is treated as having no cache, so control falls through to the
                // fetch.
                null
            }
        }
        if (cached != null) {
            areaTree = cached
            return cached
        }

        // 内存与磁盘均无缓存，在 IO 线程拉取
        return withContext(Dispatchers.IO) {
            fetchAreaTree(context)
        }
    }

    /** GET system/area/tree through `CoroutineTask3` kind 15, which keeps the tree here. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun fetchAreaTree(context: Context) = CoroutineTask3(context, 15).run() as List<AreaNode>
}
