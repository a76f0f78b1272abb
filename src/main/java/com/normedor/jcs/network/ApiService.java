package com.normedor.jcs.network;

import com.normedor.jcs.model.AreaNode;
import com.normedor.jcs.model.BaseResponse;
import com.normedor.jcs.model.CancelWorkOrderRequest;
import com.normedor.jcs.model.ChatConversationOpenRequest;
import com.normedor.jcs.model.ChatConversationVO;
import com.normedor.jcs.model.CityListRequest;
import com.normedor.jcs.model.CloseOrderRequest;
import com.normedor.jcs.model.DefectData;
import com.normedor.jcs.model.DetectionHistoryRequest;
import com.normedor.jcs.model.DetectionItem;
import com.normedor.jcs.model.DetectionPhotoTemplate;
import com.normedor.jcs.model.DetectionPosition;
import com.normedor.jcs.model.DetectionReport;
import com.normedor.jcs.model.GetItemDefectMsgRequest;
import com.normedor.jcs.model.LoginRequest;
import com.normedor.jcs.model.LoginResponse;
import com.normedor.jcs.model.MustSeeInfo;
import com.normedor.jcs.model.OrderAssignRequest;
import com.normedor.jcs.model.OrderDetailResponse;
import com.normedor.jcs.model.OrderFilterOptionsResponse;
import com.normedor.jcs.model.OrderIdRequest;
import com.normedor.jcs.model.OrderReassignRequest;
import com.normedor.jcs.model.OrderStatusDictResponse;
import com.normedor.jcs.model.PositionDetectionRequest;
import com.normedor.jcs.model.ReportMajor;
import com.normedor.jcs.model.ReportMajorRequest;
import com.normedor.jcs.model.ReportReviewPageRequest;
import com.normedor.jcs.model.ReportReviewPageResponse;
import com.normedor.jcs.model.ResetPasswordRequest;
import com.normedor.jcs.model.SaveDefectRequest;
import com.normedor.jcs.model.SaveStandardPhotoRequest;
import com.normedor.jcs.model.SmsCodeRequest;
import com.normedor.jcs.model.SmsLoginRequest;
import com.normedor.jcs.model.StandardPhotoDetail;
import com.normedor.jcs.model.StoreAuditor;
import com.normedor.jcs.model.StoreSimple;
import com.normedor.jcs.model.SuspendOrderRequest;
import com.normedor.jcs.model.TracePhotoQueryRequest;
import com.normedor.jcs.model.TracePhotoRequest;
import com.normedor.jcs.model.TracePhotoResponse;
import com.normedor.jcs.model.UpdateItemStatusRequest;
import com.normedor.jcs.model.UpdatePasswordRequest;
import com.normedor.jcs.model.UserProfile;
import com.normedor.jcs.model.VehicleOrderPageRequest;
import com.normedor.jcs.model.VehicleOrderPageResponse;

import app.basicinfo.BasicInfoDetailResponse;
import app.basicinfo.BasicInfoSubmitRequest;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

import vin.VinDecodeRequest;
import vin.VinPicParseRequest;

/**
 * Retrofit 接口定义.
 */
public interface ApiService {

    // 短信验证码登录
    @POST("system/auth/sms-login")
    Object loginBySms(@Body SmsLoginRequest request, Continuation<? super BaseResponse<LoginResponse>> continuation);

    // 发送短信验证码
    @POST("system/auth/send-sms-code")
    Object sendSmsCode(@Body SmsCodeRequest request, Continuation<? super BaseResponse<Object>> continuation);

    // 账号密码登录
    @POST("system/auth/login")
    Object loginByPassword(@Body LoginRequest request, Continuation<? super BaseResponse<LoginResponse>> continuation);

    // 重置密码
    @POST("system/auth/reset-password")
    Object resetPassword(@Body ResetPasswordRequest request, Continuation<? super BaseResponse<Boolean>> continuation);

    // 获取用户信息
    @GET("system/user/profile/get")
    Object getUserProfile(Continuation<? super BaseResponse<UserProfile>> continuation);

    // 管理员工单分页列表
    @POST("vehicle/order/page")
    Object getManagerVehicleOrderPage(
        @Body VehicleOrderPageRequest request,
        Continuation<? super BaseResponse<VehicleOrderPageResponse>> continuation
    );

    // 验车师工单分页列表
    @POST("vehicle/order/workPage")
    Object getInspectorVehicleOrderPage(
        @Body VehicleOrderPageRequest request,
        Continuation<? super BaseResponse<VehicleOrderPageResponse>> continuation
    );

    // 工单状态字典
    @POST("vehicle/order/statusDict")
    Object getOrderStatusDict(Continuation<? super BaseResponse<OrderStatusDictResponse>> continuation);

    // 工单筛选选项
    @POST("vehicle/order/filterOptions")
    Object getOrderFilterOptions(Continuation<? super BaseResponse<OrderFilterOptionsResponse>> continuation);

    // 城市列表
    @POST("vehicle/order/cityList")
    Object getCityList(@Body CityListRequest request, Continuation<? super BaseResponse<List<String>>> continuation);

    // 门店验车师列表
    @POST("vehicle/order/storeAuditorList")
    Object getStoreAuditorList(@Query("storeId") long storeId, Continuation<? super BaseResponse<List<StoreAuditor>>> continuation);

    // 接单
    @POST("vehicle/order/acceptWorkOrder")
    Object acceptWorkOrder(@Body OrderIdRequest request, Continuation<? super BaseResponse<Boolean>> continuation);

    // 取消接单
    @POST("vehicle/order/cancelWorkOrder")
    Object cancelWorkOrder(@Body CancelWorkOrderRequest request, Continuation<? super BaseResponse<Boolean>> continuation);

    // 收车
    @POST("vehicle/order/receiveCar")
    Object receiveCar(@Body OrderIdRequest request, Continuation<? super BaseResponse<Boolean>> continuation);

    // 分单
    @POST("vehicle/order/assign")
    Object assignOrder(@Body OrderAssignRequest request, Continuation<? super BaseResponse<Boolean>> continuation);

    // 挂起工单
    @POST("vehicle/order/suspendOrder")
    Object suspendOrder(@Body SuspendOrderRequest request, Continuation<? super BaseResponse<Boolean>> continuation);

    // 恢复工单
    @POST("vehicle/order/resumeOrder")
    Object resumeOrder(@Body OrderIdRequest request, Continuation<? super BaseResponse<Boolean>> continuation);

    // 关闭工单
    @POST("vehicle/order/closeOrder")
    Object closeOrder(@Body CloseOrderRequest request, Continuation<? super BaseResponse<Boolean>> continuation);

    // 重新分单
    @POST("vehicle/order/reassign")
    Object reassignOrder(@Body OrderReassignRequest request, Continuation<? super BaseResponse<Boolean>> continuation);

    // 自接单
    @POST("vehicle/order/selfAccept")
    Object selfAcceptOrder(@Body OrderIdRequest request, Continuation<? super BaseResponse<Boolean>> continuation);

    // 开始验车
    @POST("vehicle/order/startDetection")
    Object startDetection(@Body OrderIdRequest request, Continuation<? super BaseResponse<Boolean>> continuation);

    // 出发
    @POST("vehicle/order/depart")
    Object departWorkOrder(@Body OrderIdRequest request, Continuation<? super BaseResponse<Boolean>> continuation);

    // 到达
    @POST("vehicle/order/arrive")
    Object arriveWorkOrder(@Body OrderIdRequest request, Continuation<? super BaseResponse<Boolean>> continuation);

    // 工单详情
    @POST("vehicle/order/detail")
    Object getOrderDetail(@Body OrderIdRequest request, Continuation<? super BaseResponse<OrderDetailResponse>> continuation);

    // 查验位置列表
    @POST("vehicle/detection/getDetectionPosition")
    Object getDetectionPositions(Continuation<? super BaseResponse<List<DetectionPosition>>> continuation);

    // 某查验位置的查验项列表
    @POST("vehicle/detection/getPositionMajorDetection")
    Object getPositionMajorDetection(@Body PositionDetectionRequest request, Continuation<? super BaseResponse<List<DetectionItem>>> continuation);

    // 缺陷详情
    @POST("vehicle/detection/getItemDefectMsg")
    Object getItemDefectMsg(@Body GetItemDefectMsgRequest request, Continuation<? super BaseResponse<DefectData>> continuation);

    // 查验区域
    @POST("vehicle/detection/getReportMajor")
    Object getReportMajor(@Body ReportMajorRequest request, Continuation<? super BaseResponse<List<ReportMajor>>> continuation);

    // 基本信息：查询
    @POST("vehicle/jsx/getBasicInfoDetail")
    Object getBasicInfoDetail(@Query("orderId") long orderId, Continuation<? super BaseResponse<BasicInfoDetailResponse>> continuation);

    // 基本信息：创建/更新
    @POST("vehicle/jsx/saveOrUpdateBasicInfo")
    Object saveOrUpdateBasicInfo(@Body BasicInfoSubmitRequest request, Continuation<? super BaseResponse<Object>> continuation);

    // 燃料类型分页
    @GET("business/common/nanxin-fuel-type/page")
    Object getFuelTypePage(
        @Query("pageNum") int pageNum,
        @Query("pageSize") int pageSize,
        Continuation<? super BaseResponse<Object>> continuation
    );

    // VIN 解码
    @POST("business/external/nanxinwang/vin-decoder/decode")
    Object vinDecode(@Body VinDecodeRequest request, Continuation<? super BaseResponse<Object>> continuation);

    // VIN 拍照解析 (v2)
    @POST("business/external/nanxinwang/vehicle/vin-pic-parse-v2")
    Object vinPicParseV2(@Body VinPicParseRequest request, Continuation<? super BaseResponse<String>> continuation);

    // 文件上传
    @Multipart
    @POST("infra/file/upload")
    Object uploadFile(@Part MultipartBody.Part file, Continuation<? super BaseResponse<String>> continuation);

    // 标准拍照详情
    @POST("vehicle/jsx/getStandardPhotoDetail")
    Object getStandardPhotoDetail(@Query("orderId") long orderId, Continuation<? super BaseResponse<List<StandardPhotoDetail>>> continuation);

    // 保存/更新标准拍照
    @POST("vehicle/jsx/saveOrUpdateStandardPhoto")
    Object saveOrUpdateStandardPhoto(@Body SaveStandardPhotoRequest request, Continuation<? super BaseResponse<Object>> continuation);

    // 上传并保存标准拍照 (multipart)
    @Multipart
    @POST("vehicle/jsx/uploadAndSaveStandardPhoto")
    Object uploadAndSaveStandardPhoto(
        @Query("orderId") long orderId,
        @Query("photoId") long photoId,
        @Part MultipartBody.Part file,
        Continuation<? super BaseResponse<Object>> continuation
    );

    // 历史验车记录
    @POST("vehicle/detection/getHistoryDetection")
    Object getHistoryDetection(@Body DetectionHistoryRequest request, Continuation<? super BaseResponse<List<DetectionReport>>> continuation);

    // 保存缺陷
    @POST("vehicle/detection/saveDefect")
    Object saveDefect(@Body SaveDefectRequest request, Continuation<? super BaseResponse<Object>> continuation);

    // 删除缺陷
    @POST("vehicle/detection/cancelDefect")
    Object cancelDefect(@Query("defectId") long defectId, Continuation<? super BaseResponse<Object>> continuation);

    // 将查验项标记为未配备
    @POST("vehicle/detection/markItemsNotEquipped")
    Object markItemsNotEquipped(@Query("orderId") long orderId, Continuation<? super BaseResponse<Boolean>> continuation);

    // 工单已选查验区域
    @POST("vehicle/detection/getItemOrderMajor")
    Object getItemOrderMajor(@Body ReportMajorRequest request, Continuation<? super BaseResponse<List<ReportMajor>>> continuation);

    // 更新查验项状态
    @POST("vehicle/detection/updateItemStatus")
    Object updateItemStatus(@Body UpdateItemStatusRequest request, Continuation<? super BaseResponse<Object>> continuation);

    // 当前用户门店列表
    @POST("api/detection/store/listCurrentUser")
    Object listCurrentUserStores(Continuation<? super BaseResponse<List<StoreSimple>>> continuation);

    // 地区树
    @GET("system/area/tree")
    Object getAreaTree(Continuation<? super BaseResponse<List<AreaNode>>> continuation);

    // 验车必看
    @GET("detection/must-see")
    Object getMustSee(Continuation<? super BaseResponse<MustSeeInfo>> continuation);

    // 修改密码
    @PUT("system/user/profile/update-password")
    Object updatePassword(@Body UpdatePasswordRequest request, Continuation<? super BaseResponse<Object>> continuation);

    // 查询痕迹拍照
    @POST("vehicle/detection/getTracePhotos")
    Object getTracePhotos(@Body TracePhotoQueryRequest request, Continuation<? super BaseResponse<TracePhotoResponse>> continuation);

    // 拍照模版
    @POST("vehicle/jsx/getDetectionPhoto")
    Object getDetectionPhoto(@Query("orderId") long orderId, Continuation<? super BaseResponse<List<DetectionPhotoTemplate>>> continuation);

    // 记录痕迹拍照
    @POST("vehicle/detection/recordTracePhotos")
    Object recordTracePhotos(@Body TracePhotoRequest request, Continuation<? super BaseResponse<Object>> continuation);

    // 报告审核分页
    @POST("api/detection/reportReview/page")
    Object getReportReviewPage(@Body ReportReviewPageRequest req, Continuation<? super BaseResponse<ReportReviewPageResponse>> continuation);

    // 打开工单聊天会话
    @POST("detection/order/chat/conversation/open")
    Object openChatConversation(@Body ChatConversationOpenRequest req, Continuation<? super BaseResponse<ChatConversationVO>> continuation);
}
