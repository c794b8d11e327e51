/*
 * Central table of endpoint strings: three hosts come from system properties with built-in
 * defaults, and every other constant is one of those hosts joined to a fixed path. Java runs these
 * static initializers in the order they are written, so PREFIX_COMMON exists before the common-API
 * fields that append to it, and FOREGROUND exists before H5_URL_CONTACT_SERVICE. Only the three
 * getters look a property up again on each call, so a property changed after the class loads
 * alters what they return but not the constants.
 */
package com.fenteno.enterprise.util;

public class UrlConstants {

    /**
     * Host for all JSON API paths below. Paths are appended with no separator, so recruiter paths
     * carry their own leading slash and this value must not end in one. The system property
     * fenteno.api.prefix replaces it; the fields below read the prefixes once, when this class
     * loads, so such a property must be set before that.
     */
    public static String getApiPrefix() {
        // Read on every call rather than cached; each recruiter constant below calls it once
        // during class initialization and keeps that result.
        return System.getProperty("fenteno.api.prefix", "https://api.hiring-platform.example");
    }

    /**
     * Host of the mobile web pages. FOREGROUND holds the same value. Replaced by the system
     * property fenteno.domain.prefix.
     */
    public static String getDomainPrefix() {
        // Unlike the company page prefix this value carries no path, so pages built on it add
        // /wap/ directly to the bare host.
        return System.getProperty("fenteno.domain.prefix", "https://m.hiring-platform.example");
    }

    /**
     * Company-side mobile pages sit under this path on the web host, not the API host. Replaced
     * by the system property fenteno.h5.prefix.
     */
    public static String getH5Prefix() {
        // Independent of fenteno.domain.prefix: changing only that property leaves these company
        // pages on the default host. With both defaults, H5_URL_MEMBER resolves to the web host
        // plus /company/wap/member-packages.
        return System.getProperty("fenteno.h5.prefix", "https://m.hiring-platform.example/company");
    }

    /**
     * Fixed string with plain http and no property override, so neither fenteno.domain.prefix nor
     * fenteno.h5.prefix moves it.
     */
    public static final String H5_URL_USER_APP_INDEX = "http://m.hiring-platform.example/wap";

    /**
     * This and WX_USER_INFO are complete addresses of an outside service; no prefix property
     * applies to them.
     */
    public static final String WX_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";

    public static final String WX_USER_INFO = "https://api.weixin.qq.com/sns/userinfo";

    /**
     * Base for the common API group. Unlike the recruiter paths it ends in a slash, so the fields
     * appended to it start without one; with the default host, DEV_HASH becomes the host plus
     * /common/api/v1/system/dev_hash. It must stay declared above those fields: a static field
     * read before its own initializer has run is still null, and the joined strings would then
     * begin with the text null.
     */
    private static final String PREFIX_COMMON = getApiPrefix() + "/common/api/v1/";

    /**
     * Evaluated once at class load; later changes to fenteno.domain.prefix reach getDomainPrefix()
     * but not this field or H5_URL_CONTACT_SERVICE, which is built from it.
     */
    public static final String FOREGROUND = getDomainPrefix();

    public static final String H5_URL_MEMBER = getH5Prefix() + "/wap/member-packages";

    public static final String H5_URL_PRIVATE_SEA_SERVICE = getH5Prefix() + "/wap/private-sea-service"; // 私海用户联系招聘顾问h5地址

    public static final String DEV_HASH = PREFIX_COMMON + "system/dev_hash";

    public static final String TOTAL_PARAMS = PREFIX_COMMON + "param/get_total_params"; // 全部配置参数

    public static final String GET_FEEDBACK_PARAMS = PREFIX_COMMON + "param/get_feedback_params"; // 意见反馈参数

    /**
     * Built on FOREGROUND rather than getH5Prefix(), so this page has no /company segment, unlike
     * H5_URL_MEMBER and H5_URL_PRIVATE_SEA_SERVICE.
     */
    public static final String H5_URL_CONTACT_SERVICE = FOREGROUND + "/wap/contact-service"; // 联系客服h5地址

    public static final String SYSTEM_CONFIG = PREFIX_COMMON + "system/config"; // 配置参数

    public static final String SERVER_TIME_STAMP = PREFIX_COMMON + "system/server_timestamp";// 同步时间

    public static final String ANNOUNCE_INFO = PREFIX_COMMON + "announce/get_info"; // 公告
    public static final String ERROR_CODES = PREFIX_COMMON + "param/get_error_codes";// 请求失败的错误码

    public static final String GET_START_AD = PREFIX_COMMON + "ads/get_start_ad";// 启动广告

    /**
     * The parentheses change nothing; the result is the same concatenation as its neighbours.
     */
    public static final String GET_UPDATE_INFO = (PREFIX_COMMON + "extra/get_update_info");//升级

    /*------------------------------api------------------------------------*/

    public static final String SEND_LOGIN_PHONE_CODE = getApiPrefix() + "/recruiter/api/v1/user/send_login_phonecode";

    public static final String SEND_VERIFY_PHONE_CODE = getApiPrefix() + "/recruiter/api/v1/user/send_verify_phonecode";

    public static final String USER_VERIFY_PHONE = getApiPrefix() + "/recruiter/api/v1/user/phoneverify";

    public static final String LOGIN = getApiPrefix() + "/recruiter/api/v1/user/logining";

    public static final String CHECK_STATE = getApiPrefix() + "/recruiter/api/v1/user/check_state";
    // 企业首页
    public static final String INDEX = getApiPrefix() + "/recruiter/api/v1/company/index";
    // 找回密码
    public static final String PWD_REQUEST = getApiPrefix() + "/recruiter/api/v1/user/pwd_request";
    // 修改密码
    public static final String MOD_PASSWORD = getApiPrefix() + "/recruiter/api/v1/user/modpassword";

    public static final String WX_BIND = getApiPrefix() + "/recruiter/api/v1/user/wx_bind";

    public static final String WX_UNIONID_LOGIN = getApiPrefix() + "/recruiter/api/v1/user/wx_unionid_login";

    // 刷新
    public static final String COMPANY_REFRESH = getApiPrefix() + "/recruiter/api/v1/company/refresh";
    // 筛选
    public static final String FILTERS = getApiPrefix() + "/recruiter/api/v1/resume/store/filters1";
    // 筛选职位分类
    public static final String JOBCLASS = getApiPrefix() + "/recruiter/api/v1/job/jobclass";
    // 筛选后返回的数据
    public static final String STORE_LISTS = getApiPrefix() + "/recruiter/api/v1/resume/store/lists";
    // 最近浏览人列表
    public static final String BROWSER_LISTS = getApiPrefix() + "/recruiter/api/v1/resume/browser/list";
    //消息列表
    public static final String SESSION_LIST = getApiPrefix() + "/recruiter/api/v1/resume/im/list";
    // 招聘管理列表
    public static final String JOB_LISTS = getApiPrefix() + "/recruiter/api/v1/job/lists";

    // 获取绑定微信的信息
    public static final String GET_WX_BIND_INFO = getApiPrefix() + "/recruiter/api/v1/user/get_wx_bind_info";
    // 解绑微信
    public static final String UNBIND_WX = getApiPrefix() + "/recruiter/api/v1/user/unbind_wx";

    // 删除
    public static final String JOB_DELETE = getApiPrefix() + "/recruiter/api/v1/job/delete";
    /**
     * The heading above covers this, EXTRACT_DEL and JOB_DELETE alike; each targets its own path
     * group (job, resume/manage, resume/extract).
     */
    public static final String MANAGE_DEL = getApiPrefix() + "/recruiter/api/v1/resume/manage/del";
    public static final String EXTRACT_DEL = getApiPrefix() + "/recruiter/api/v1/resume/extract/del";

    /**
     * Taking a job off and putting it back are two separate endpoints rather than one path with a
     * state flag.
     */
    public static final String DOWN_SHELF = getApiPrefix() + "/recruiter/api/v1/job/down_shelf";
    public static final String UP_SHELF = getApiPrefix() + "/recruiter/api/v1/job/up_shelf";
    public static final String MOVE_TOP = getApiPrefix() + "/recruiter/api/v1/job/movetop";// 置顶

    public static final String NOTICE = getApiPrefix() + "/recruiter/api/v1/notice/notices";
    public static final String NOTICE_NUM = getApiPrefix() + "/recruiter/api/v1/notice/notice_num";

    /**
     * Points at notice/push_notices, a different path from the notice list in NOTICE.
     */
    public static final String XZHAO = getApiPrefix() + "/recruiter/api/v1/notice/push_notices";

    // 简历管理列表
    public static final String RESUME_MANAGE_LISTS = getApiPrefix() + "/recruiter/api/v1/resume/manage/lists";
    public static final String SINGLE_JOB = getApiPrefix() + "/recruiter/api/v1/resume/manage/single_job";
    public static final String COLLECTION_LISTS = getApiPrefix() + "/recruiter/api/v1/resume/collection/lists";
    public static final String REFUSE_LIST = getApiPrefix() + "/recruiter/api/v1/resume/refuse/list";
    public static final String EXTRACT_LISTS = getApiPrefix() + "/recruiter/api/v1/resume/extract/lists";
    /**
     * Uses store/id_list, not the store/lists path held by STORE_LISTS.
     */
    public static final String RESUME_LISTS = getApiPrefix() + "/recruiter/api/v1/resume/store/id_list";

    // 详情
    public static final String MEET_LISTS = getApiPrefix() + "/recruiter/api/v1/resume/meet/lists";//面试信息

    public static final String PREVIEW = getApiPrefix() + "/recruiter/api/v1/resume/store/preview";// 简历预览
    public static final String COLLECTION = getApiPrefix() + "/recruiter/api/v1/resume/collection/collect";// 收藏
    public static final String UN_SUIT = getApiPrefix() + "/recruiter/api/v1/resume/manage/unsuit";// 拒绝
    public static final String RESUME_REMARK = getApiPrefix() + "/recruiter/api/v1/resume/store/resume_remark";// 获取简历备注
    public static final String DEL_REMARK = getApiPrefix() + "/recruiter/api/v1/resume/store/del_remark";// 删除备注
    public static final String SET_REMARK = getApiPrefix() + "/recruiter/api/v1/resume/store/set_remark";// 设置备注信息

    /**
     * Keep this exactly as written: invit-data is the only hyphenated path in the recruiter group,
     * where every other path uses underscores.
     */
    public static final String MEET_INVIT_DATA = getApiPrefix() + "/recruiter/api/v1/resume/meet/invit-data";
    public static final String MEET_INFO = getApiPrefix() + "/recruiter/api/v1/resume/meet/info";// 面试信息
    public static final String MEET_MODIFY = getApiPrefix() + "/recruiter/api/v1/resume/meet/modify";// 修改面试信息
    public static final String MEET_INVIT = getApiPrefix() + "/recruiter/api/v1/resume/meet/invit";// 邀请面试
    public static final String JOB_DETAIL =  getApiPrefix() + "/recruiter/api/v1/job/detail";// 职位详情
    /**
     * The only constant on the API host under /foreground/ instead of /recruiter/ or /common/, so
     * a changed recruiter path layout does not carry over to it.
     */
    public static final String COMPANY_DETAIL =  getApiPrefix() + "/foreground/api/v1/company/detail";// 公司详情

    public static final String MEET_CANCEL = getApiPrefix() + "/recruiter/api/v1/resume/meet/cancel";// 取消面试
    public static final String JOB_TEAMS = getApiPrefix() + "/recruiter/api/v1/job/teams";// 获取职位分组列表
    public static final String TEAM_SORT = getApiPrefix() + "/recruiter/api/v1/job/teamsort";// 职位分组排序
    public static final String TEAM_DELETE = getApiPrefix() + "/recruiter/api/v1/job/teamdelete";// 删除职位分组
    public static final String SAVE_TEAM = getApiPrefix() + "/recruiter/api/v1/job/saveteam";// 保存职位分组

    public static final String JOB_INFO = getApiPrefix() + "/recruiter/api/v1/job/info";// 职位信息
    public static final String JOB_SAVE = getApiPrefix() + "/recruiter/api/v1/job/save";// 保存职位

    public static final String MOVE_TEAM = getApiPrefix() + "/recruiter/api/v1/job/moveteam";// 移动职位分组

    public static final String PACKAGE_DETAIL = getApiPrefix() + "/recruiter/api/v1/package/detail";// 业务套餐

    /**
     * Lives under package/, not resume/extract/ like EXTRACT_LISTS and EXTRACT_DEL.
     */
    public static final String EXTRACT_RESUME = getApiPrefix() + "/recruiter/api/v1/package/extractresume";// 提取简历

    public static final String DELIVERY_NEW_NUM = getApiPrefix() + "/recruiter/api/v1/resume/manage/delivery_new_num";// 新投递的简历数量


    public static final String DISTRICT_INFO = getApiPrefix() + "/recruiter/api/v1/user/district_info";// 地区信息

    public static final String JOB_CONTACT = getApiPrefix() + "/recruiter/api/v1/job/contact";// 职位联系方式

    public static final String INIT_CAPTCHA = getApiPrefix() + "/recruiter/api/v1/user/get_geetest_initinfo";// 图形验证码

    public static final String SEND_REGISTER_VERIFICATION_CODE = getApiPrefix() + "/recruiter/api/v1/user/send_register_verifycode";// 注册时手机验证码

    public static final String REGISTER = getApiPrefix() + "/recruiter/api/v1/user/registerin";// 注册提交接口

    public static final String CHECK_SAME_COMPANY_NAME = getApiPrefix() + "/recruiter/api/v1/user/check_same_companyname";// 验证公司名称是否重复

    public static final String CHECK_SAME_ACCOUNT = getApiPrefix() + "/recruiter/api/v1/user/check_same_account";// 验证账号是否重复

    public static final String MULTI_UN_SUIT = getApiPrefix() + "/recruiter/api/v1/resume/manage/multi_unsuit";// 批量丢弃简历

    /**
     * This and INTEREST_ME sit under /jobseeker/ rather than /resume/, unlike the other list
     * endpoints above.
     */
    public static final String READ_ME = getApiPrefix() + "/recruiter/api/v1/jobseeker/browse/lists";// 看过我的

    public static final String INTEREST_ME = getApiPrefix() + "/recruiter/api/v1/jobseeker/collection/lists";// 对我感兴趣

    public static final String LIST_FOR_FILTER = getApiPrefix() + "/recruiter/api/v1/job/list_for_filter";// 筛选用职位列表

    public static final String TIDINGS_OPEN = getApiPrefix() + "/recruiter/api/v1/notice/push_open";// app通知设置

    public static final String SAVE_PROFILE = getApiPrefix() + "/recruiter/api/v1/user/save_profile";// 保存资料

    /**
     * ----------- 视频面试相关接口 --------------------
     */
    public static final String CREATE_USER = getApiPrefix() + "/recruiter/api/v1/videointerview/create_user";
    // 添加对他人视频记录
    public static final String ADD_RECORD = getApiPrefix() + "/recruiter/api/v1/videointerview/add_record";
    // 修改视频记录
    public static final String UPDATE_RECORD = getApiPrefix() + "/recruiter/api/v1/videointerview/update_record";
    // 撤回简历信息
    public static final String RETRACT_INFO = getApiPrefix() + "/recruiter/api/v1/resume/store/retract_info";

    /**
     * Path is meet/cancel_info, separate from MEET_CANCEL, which uses meet/cancel.
     */
    public static final String MEET_CANCEL_INFO = getApiPrefix() + "/recruiter/api/v1/resume/meet/cancel_info";

    /**
     * Path is user/new_login_register, a third endpoint beside LOGIN (user/logining) and REGISTER
     * (user/registerin).
     */
    public static final String PHONE_CODE_LOGIN_SUBMIT = getApiPrefix() + "/recruiter/api/v1/user/new_login_register";// 手机号登录提交
    public static final String IM_JOB_INFO = getApiPrefix() + "/recruiter/api/v1/im/job_info";// IM职位信息
    public static final String SAVE_JOB_INFO = getApiPrefix() + "/recruiter/api/v1/im/save_job_info";// 保存职位信息
    public static final String SWITCH_JOB = getApiPrefix() + "/recruiter/api/v1/im/switch_job";// 切换职位
    public static final String COMMON_WORDS_LIST = getApiPrefix() + "/recruiter/api/v1/im/common_words_list";// 常用语管理列表
    public static final String COMMON_WORDS_SAVE = getApiPrefix() + "/recruiter/api/v1/im/common_words_save";// 添加常用语
    public static final String COMMON_WORDS_DELETE = getApiPrefix() + "/recruiter/api/v1/im/common_words_delete";// 删除常用语
    public static final String COMMON_WORDS_RESORT = getApiPrefix() + "/recruiter/api/v1/im/common_words_resort";// 常用语排序
    public static final String GREETINGS_SWITCH = getApiPrefix() + "/recruiter/api/v1/im/greetings_switch";// 切换打招呼
    public static final String CLEAR_IM_SESSION = getApiPrefix() + "/recruiter/api/v1/im/clear_im_session";// 清除消息
    /**
     * The only constant in the applyphone/ group.
     */
    public static final String GET_PHONE = getApiPrefix() + "/recruiter/api/v1/applyphone/get_phone";//显示电话号码
    public static final String CUSTOM_PUSH_SWITCH = getApiPrefix() + "/recruiter/api/v1/user/custom_push_switch";//推送总开关设置
    public static final String BEAR_UPLOAD_INFO = getApiPrefix() + "/recruiter/api/v1/bearupload/get_bear_upload_info";//获取上传信息


    /**
     * Like every recruiter path it starts with a slash, so it joins the API host directly with no
     * separator added.
     */
    public static final String FEEDBACK_ADD = getApiPrefix() + "/recruiter/api/v1/feedback/feedback_add";/*意见反馈*/
}
