package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * 车辆订单分页查询请求参数
 */
data class VehicleOrderPageRequest(
    @SerializedName("pageNum")
    val pageNum: Int = 1,  // 页码，从1开始
    @SerializedName("pageSize")
    val pageSize: Int = 10,  // 每页记录数

    // 筛选条件
    @SerializedName("serviceCity")
    val serviceCity: String? = null,  // 服务城市
    @SerializedName("orderStatus")
    val orderStatus: Int? = null,// 订单状态
    @SerializedName("workStatus")
    val workStatus: Int? = null,  // 工作状态
    @SerializedName("keyword")
    val keyword: String? = null,  // 关键字搜索

    // 时间筛选
    @SerializedName("startTime")
    val startTime: String? = null,  // 接单开始时间
    @SerializedName("finishTimeStart")
    val finishTimeStart: String? = null,  // 完工开始时间
    @SerializedName("finishTimeEnd")
    val finishTimeEnd: String? = null,  // 完工结束时间

    @SerializedName("storeId")
    val storeId: Long? = null,  // 门店ID
    @SerializedName("inspectorId")
    val inspectorId: Long? = null  // 检车员ID
)
