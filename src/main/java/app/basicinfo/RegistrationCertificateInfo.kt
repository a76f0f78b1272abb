package app.basicinfo

import com.google.gson.annotations.SerializedName

/**
 * 登记证信息实体类
 */
data class RegistrationCertificateInfo(
    @SerializedName("page12PhotoUrl")
    val page12PhotoUrl: String = "", // 登记证第一/二页照片URL，类型：字符串
    
    @SerializedName("page34PhotoUrl")
    val page34PhotoUrl: String = "", // 登记证第三/四页照片URL，类型：字符串
    
    @SerializedName("page56PhotoUrl")
    val page56PhotoUrl: String = "", // 登记证第五/六页照片URL，类型：字符串
    
    @SerializedName("page78PhotoUrl")
    val page78PhotoUrl: String = "", // 登记证第七/八页照片URL，类型：字符串
    
    @SerializedName("page910PhotoUrl")
    val page910PhotoUrl: String = "", // 登记证第九/十页照片URL，类型：字符串
    
    @SerializedName("productionDate")
    val productionDate: String = "", // 生产日期
    
    @SerializedName("originType")
    val originType: String = "", // 原始类型
    
    @SerializedName("transferCount")
    val transferCount: String = "", // 过户次数
    
    @SerializedName("ownershipLocation")
    val ownershipLocation: String = "", // 权属地
    
    @SerializedName("hasRegistrationCertificate")
    val hasRegistrationCertificate: Int = 1, // 是否有登记证，默认 1
    
    @SerializedName("isMortgage")
    val isMortgage: Int = 0 // 是否存在抵押，默认 0
)
