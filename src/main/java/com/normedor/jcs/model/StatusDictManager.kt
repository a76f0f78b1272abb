/*
 * Keeps three code-to-name status dictionaries (order, assign and work), stored as JSON maps in
 * SharedPreferences and copied into in-memory maps for lookups. init must run before refresh,
 * because it sets the lateinit prefs and loads the cache. refresh fetches all dictionaries from
 * the API, saves each list that comes back and then reloads every map. Lookups return null for
 * unknown codes, and also before anything has been loaded.
 */
package com.normedor.jcs.model

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import network.ApiClient

/**
 * Singleton that caches order, assign and work status dictionaries in SharedPreferences
 * with an in-memory map for fast lookups.
 */
object StatusDictManager {

    private const val PREF_NAME = "normedor_status_dict"
    private const val KEY_ORDER_STATUS = "order_status_list"
    private const val KEY_ASSIGN_STATUS = "assign_status_list"
    private const val KEY_WORK_STATUS = "work_status_list"

    private lateinit var prefs: SharedPreferences
    private val gson = Gson()

    private var orderStatusMap: Map<Int, String> = emptyMap()
    private var assignStatusMap: Map<Int, String> = emptyMap()
    private var workStatusMap: Map<Int, String> = emptyMap()

    /** 施工状态列表（按 code 排序） */
    private var workStatusList: List<WorkStatusDictItem> = emptyList()

    /**
     * Calling refresh before this throws, because saveMap writes to the uninitialized prefs.
     */
    fun init(context: Context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        loadFromCache()
    }

    private fun loadFromCache() {
        orderStatusMap = loadMap(KEY_ORDER_STATUS)
        assignStatusMap = loadMap(KEY_ASSIGN_STATUS)
        workStatusMap = loadMap(KEY_WORK_STATUS)
        workStatusList = workStatusMap.map { (code, name) -> WorkStatusDictItem(code, name) }
            .sortedBy { it.code }
    }

    /**
     * A missing key and unparsable JSON both give an empty map, so lookups return null instead of
     * failing.
     */
    private fun loadMap(key: String): Map<Int, String> {
        val json = prefs.getString(key, null) ?: return emptyMap()
        return try {
            val type = object : TypeToken<Map<Int, String>>() {}.type
            gson.fromJson<Map<Int, String>>(json, type) ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }

    private fun saveMap(key: String, list: List<WorkStatusDictItem>) {
        // Items with a null code are dropped and null names are stored as an empty string. With
        // duplicate codes, associate keeps the last item.
        val map = list.filter { it.code != null }.associate { it.code!! to (it.name ?: "") }
        prefs.edit().putString(key, gson.toJson(map)).apply()
        if (key == KEY_WORK_STATUS) {
            workStatusList = list.filter { it.code != null }.sortedBy { it.code }
        }
    }

    suspend fun refresh() {
        try {
            val response = ApiClient.api.getOrderStatusDict()
            if (response.isSuccess() && response.data != null) {
                response.data.orderStatusList?.let { saveMap(KEY_ORDER_STATUS, it) }
                response.data.assignStatusList?.let { saveMap(KEY_ASSIGN_STATUS, it) }
                response.data.workStatusList?.let { saveMap(KEY_WORK_STATUS, it) }
                // The reload brings the memory maps in line with the saved JSON. Lists missing
                // from the response keep their earlier cached values.
                loadFromCache()
            }
        } catch (e: Exception) {
            // keep the cached dictionaries when the request fails
        }
    }

    fun orderStatusName(status: Int?): String? = orderStatusMap[status]

    fun assignStatusName(status: Int?): String? = assignStatusMap[status]

    fun workStatusName(status: Int?): String? = workStatusMap[status]

    /** 施工状态筛选列表（包含"全部"选项，code=null） */
    fun workStatusFilterList(): List<WorkStatusDictItem> {
        // Code 0 is left out. The entry with a null code is put first and stands for no filter.
        val list = workStatusList.filter { it.code != 0 }
        return listOf(WorkStatusDictItem(code = null, name = "全部")) + list
    }
}
