package app.basicinfo

import com.google.gson.annotations.SerializedName

/**
 * 获取登记证信息响应数据
 * 
 * 所有字段均为可空类型
 */
data class RegistrationCertificateInfoResponse(
    @SerializedName("page12PhotoUrl")
    val page12PhotoUrl: String? = null,
    
    @SerializedName("page34PhotoUrl")
    val page34PhotoUrl: String? = null,
    
    @SerializedName("page56PhotoUrl")
    val page56PhotoUrl: String? = null,
    
    @SerializedName("page78PhotoUrl")
    val page78PhotoUrl: String? = null,
    
    @SerializedName("page910PhotoUrl")
    val page910PhotoUrl: String? = null,
    
    @SerializedName("productionDate")
    val productionDate: String? = null,
    
    @SerializedName("originType")
    val originType: String? = null,
    
    @SerializedName("transferCount")
    val transferCount: String? = null,
    
    @SerializedName("ownershipLocation")
    val ownershipLocation: String? = null,
    
    @SerializedName("hasRegistrationCertificate")
    val hasRegistrationCertificate: Int? = null,
    
    @SerializedName("isMortgage")
    val isMortgage: Int? = null
)
