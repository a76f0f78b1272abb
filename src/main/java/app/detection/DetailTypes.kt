package app.detection

/** 检测详情的项类型：专业缺陷项或留痕项 */
enum class PhotoKind { DEFECT, TRACE }

/** 待编辑的照片说明 */
class RemarkData
