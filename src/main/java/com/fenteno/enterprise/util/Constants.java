/*
 * Holds the app's shared key strings, request codes and server-code strings as constants. It also
 * holds mutable static fields that act as process-wide state, read and written from anywhere: the
 * token, device ids, counters, flags and cached entity objects. Nothing here is loaded from
 * storage, so the mutable fields keep their declared defaults until other code assigns them. The
 * IntentKey inner class groups more key strings under its own name.
 */
package com.fenteno.enterprise.util;

import com.zalvarel.sdk.util.JsonData;
import com.fenteno.enterprise.entity.CompanyFiltersEntity;
import com.fenteno.enterprise.entity.SystemConfigEntity;
import com.fenteno.enterprise.entity.TotalParamsEntity;
import com.fenteno.enterprise.entity.UserInfoEntity;

public class Constants {

    /** 无数据展示页, 数据为null或数据size为0 **/
    public static final String NO_DATA = "暂无数据";

    /** SharedPreferences 类型 **/
    public static final String APP_SHARED_NAME = "app_shared_name";
    // 检测是否第一次打开App
    public static final String IS_FIRST_OPEN = "is_first_open";

    /**
     * Like the other static final String literals here, this is a compile-time constant. The
     * compiler copies it into each class that reads it, so changing a value needs those classes
     * recompiled too.
     */
    public static final String IS_SLIDE = "is_slide";

    public static final String CONTACT_SEARCH_HISTORY = "contact_search_history";

    /**
     * Each PREFERENCES_KEY_* value is a different string, so no two of these settings share a
     * preference name.
     */
    public static final String PREFERENCES_KEY_TOKEN = "preferences_key_token";

    /**
     * Null until assigned. As a plain static, one value is shared by every caller in the process.
     */
    public static String videoCallId;

    /**
     * This action string and RESUME_CHANGE and KICK_OFF_OR_LOW_ACTION start with the app's package
     * name, unlike the plain lower-case keys.
     */
    public static final String DELIVERY_NEW = "com.fenteno.enterprise.delivery.new.action";

    public static final String RESUME_CHANGE = "com.fenteno.enterprise.resume.collection.change";

    public static final String PREFERENCES_KEY_V_TOKEN = "preferences_key_v_token";

    public static final String PREFERENCES_KEY_USER_INFO = "preferences_key_user_info";

    public static final String PREFERENCES_KEY_USER_AGREEMENT = "preferences_key_user_agreement";

    //密码框是否为空
    public static final String EMPTY_PASSWORD_INPUT = "empty_password_input";
    public static final String IS_LOAD_DATA = "is_load_data";

    public static final String PREFERENCES_KEY_ERROR_CODES = "preferences_key_error_codes";

    // im开头
    public static final String PREFERENCES_KEY_IM_INFO = "preferences_key_im_info";

    /**
     * DevHashCheck reads and writes the device hash under this key through AppUtil's
     * shared-preference helpers, reading with "" as the default.
     */
    public static final String PREFERENCES_KEY_DEV_HASH = "preferences_key_dev_hash";

    public static final String PREFERENCES_KEY_NOTICE_ID = "preferences_key_notice_id";

    public static final String SPINNER_TYPE_JOB = "spinner_type_job";
    public static final String SPINNER_TYPE_OTHER = "spinner_type_other";
    public static final String SPINNER_TYPE = "spinner_type";
    public static final String SPINNER_TALENT_POOL_ENTITY = "spinner_talent_pool_entity";
    //存放openfire 聊天也id
    public static final String IM_PREFIX_JOB = "jobseeker_";
    public static final String PREFERENCES_KEY_SEARCH_HISTORY = "preferences_key_search_history";

    public static final String PREFERENCES_KEY_SYSTEM_CONFIG = "preferences_key_system_config";

    public static final String PREFERENCES_KEY_PARAMETER_DATA = "preferences_key_parameter_data";

    public static final String PREFERENCES_KEY_RENEW_TIPS_DATE = "preferences_key_renew_tips_date";

    //企业登录获取id标识
    public static final String LOGIN_CODE = "login.code";

    public static final String LOGIN_REMINDER_SETTING = "login_reminder_setting";

    //用户获授权
    public static final String ON_LOGIN_SUCCESS_WX = "on_login_success_wx";
    public static final String WX_LOGIN_SUCCESS = "wx_login_success";
    public static final String SESSION_ID = "session_id";

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /**
     * MyShare passes this to both WXAPIFactory.createWXAPI and registerApp for every WeChat share.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    public static final String EDU_LEVEL = "edu_level";
    public static final String JOB_ID = "job_id";
    public static final String KEYWORD = "Keyword";
    public static final String RESUME_AGE = "resume_age";
    public static final String AGE = "age";
    public static final String CUSTOM_TYPE_AGE = "custom_type_age";
    /**
     * Three hyphens; if passed to String.split, hyphens outside brackets are not regex
     * metacharacters, so the separator matches literally. For example, "20---30" splits into "20"
     * and "30".
     */
    public static final String CUSTOM_TYPE_AGE_SPLIT = "---";
    public static final String DISTRICT = "district";
    public static final String AREA = "area";
    /**
     * MULTI and JOB_MODE_ANXIOUS both hold "1", so a value equal to one is equal to the other.
     */
    public static final String MULTI = "1";
    public static final String RESUME_EMPLOYMENT_SITUATION = "resume_employment_situation";
    public static final String JOB_CLASS = "job_class";
    public static final String NATURE = "nature";
    public static final String INDUSTRY = "industry";
    public static final String SALARY = "salary";
    public static final String SCALE = "scale";
    public static final String SEX = "sex";
    public static final String NEED = "need";
    public static final String OTHER = "other";
    public static final String WORK_AGE = "work_age";
    public static final String WORKING_LIFE = "working_life";
    public static final String RECORD_SCHOOLING = "record_schooling";
    public static final String STYLE = "style";
    public static final String KEY_LIST = "key_list";

    public static final String JOB_MODE_ANXIOUS = "1";
    public static final String JOB_MODE_HOT = "2";

    public static final String ON_ACTIVITY_RESULT_SUCCESS = "ON_ACTIVITY_RESULT_SUCCESS";

    public static final String IS_PHOTO = "isphoto";

    /**
     * Held as Strings, so a code must be compared with equals against String text. For example,
     * "0".equals(code) matches, while an Integer 0 does not.
     */
    public static final String HTTP_CODE_SUCCEED = "0";
    public static final String PHONE_HAS_REGISTERED = "20102";
    public static final String LICENSE_STATE_SUCCEED = "2";
    /**
     * A String, not a number; Integer.parseInt(TIMEOUT_DEFAULT) gives 100000.
     */
    public static final String TIMEOUT_DEFAULT = "100000";
    /**
     * JSON_NULL and JSON_NULL_ARRAY are the literal texts "null" and "[]". They test raw JSON
     * text, which is not the same as a Java null reference.
     */
    public static final String JSON_NULL = "null";
    public static final String JSON_NULL_ARRAY = "[]";
    public static final String QUERY = "query";
    public static final String ORDER = "order";
    public static final String TYPE = "type";
    public static final String RECORDS = "records";

    public static final String COLLECTION_NUMBER = "collection_number";

    public static final String BROADCAST_RECEIVER_TYPE = "broadcast_receiver_type";

    public static final String INTENT_TYPE = "intent_type";
    public static final String SERIALIZABLE_OBJECT = "SERIALIZABLE_OBJECT";

    public static final String RESULT_SUCCESS_TYPE = "result_success_type";
    public static final String RESULT_SUCCESS_TYPE_REGISTER = "result_success_type_register";

    /**
     * Display texts in Chinese; an equals test against them needs the exact characters.
     */
    public static final String INTEREST_ME = "谁对我感兴趣";
    public static final String READ_ME = "谁看过我";
    public static final String SEARCH_TYPE_JOB = "职位";

    public static final int AFTER_PERMISSION_CALL_PHONE = 100;
    public static final int PHOTO_ALBUM = 100;
    public static final int CAMERA = 200;
    public static final int REQUEST_CODE = 10;
    public static final int REQUEST_CODE_PREVIEW = 101;

    public static final String TO_WX_BINDING_NEWS = "to_wx_binding_news";
    public static final String TO_WX_BINDING_ME = "to_wx_binding_me";
    /**
     * Starts as TO_WX_BINDING_NEWS. Any assignment is seen by all later readers in the process and
     * is lost when the process ends.
     */
    public static String toWxBinding = TO_WX_BINDING_NEWS;
    public static final String TO_WX_BINDING = "to_wx_binding";

    //刷新记录时间间隔
    public static final String REFRESH_TIME = "refresh_time";

    public static final String WX_BINDING_ERROR_KEY = "wx_binding_error_key";
    public static final String ACTION_START_WX_BINDING_ACTIVITY = "action_start_wx_binding_activity";
    public static final String ACTION_START_WX_BINDING_ERROR = "action_start_wx_binding_error";
    public static final String WEALS = "weals";

    /**
     * Null until assigned, so readers get null before then.
     */
    public static String TOKEN;
    /**
     * Starts true; being static, it lasts for the life of the process, not of a screen.
     */
    public static boolean appFirstEntryChatRecord = true;

    /**
     * appVersionCode starts at 0, and devHash and appVersionName start as non-null strings, so
     * String methods can be called on them before they are set.
     */
    public static int appVersionCode = 0;
    public static String devHash = "";
    public static String appVersionName = "";

    /**
     * deviceId and encodeDeviceId have no initialiser, so both are null until assigned.
     */
    public static String deviceId;

    public static String encodeDeviceId;

    public static final long RECENT_TAG_STICKY = 1;

    /**
     * A static flag outlives activity recreation but is reset to false when the process restarts.
     */
    public static boolean mainActivityExist = false;

    /**
     * The three counters have no initialiser and start at 0, the Java default for a static int.
     */
    public static int chatRecordNumber;
    public static int deliveryNewNumber;
    public static int noticeNumber;

    public static final String TEXT_LOAD_MOR_END = "text_load_mor_end";

    public static final String NETWORK_ERROR = "网络异常";
    /**
     * Same text as NO_DATA.
     */
    public static final String NO_DATA_VIEW = "暂无数据";
    public static final String URL = "url";
    public static final String TITLE = "title";

    /**
     * Starts false; one flag is shared by all callers in the process.
     */
    public static boolean kickOffOrLowVersionDialogIsShow = false;

    public static final String KICK_OFF_OR_LOW_ACTION = "com.fenteno.enterprise.login.lost.action";

    /** 公共参数 **/
    public static TotalParamsEntity totalParamsEntity;

    /** 用户信息 **/
    public static UserInfoEntity userInfoEntity;

    /**
     * Like totalParamsEntity and userInfoEntity, these cached objects are null until assigned. As
     * statics, they keep their references for as long as the process runs.
     */
    public static SystemConfigEntity systemConfigEntity;

    public static CompanyFiltersEntity companyFiltersEntity;

    public static JsonData errorCodesJsonData;

    /**
     * An inner class, but its fields are compile-time String constants, so they are read as
     * Constants.IntentKey.NAME without any instance.
     */
    public class IntentKey {

        public static final String H5_TITLE = "h5_title";
        public static final String H5_TYPE = "h5_type";
        /**
         * Same text as the outer Constants.URL, so either name yields the same key.
         */
        public static final String H5_URL = "url";


        public static final String COMPANY_DETAIL_COMPANY_ID = "company_id";

        /**
         * Same text as the outer Constants.JOB_ID.
         */
        public static final String JOB_DETAIL_JOB_ID = "job_id";

        public static final String INTERVIEW_INVITATION_MID = "mid";

        public static final String RESUME_HIGH_LIGHT_TEXT = "high_light_text";

        public static final String APP_UPDATE_DIALOG_FINISH = "app_update_dialog_finish";
        public static final String APP_UPDATE_DIALOG_UPDATE_TYPE = "app_update_dialog_update_type";
        public static final String APP_UPDATE_DIALOG_UPDATE_TEXT = "app_update_dialog_update_text";
        public static final String APP_UPDATE_DIALOG_UPDATE_URL = "app_update_dialog_update_url";

        //百度地图
        public static final String BAI_DU_MAP_LABEL_LONGITUDE = "longitude";
        public static final String BAI_DU_MAP_LABEL_LATITUDE = "latitude";
        public static final String BAI_DU_MAP_LABEL_ADDRESS = "address";
        public static final String BAI_DU_MAP_LABEL_BRIEF_NAME = "brief_name";



        //微信绑定
        public static final String WX_BINDING = "wx_binding";
        /**
         * The four WX_BINDING_* values are lower-case field names such as "openid" and
         * "headimgurl".
         */
        public static final String WX_BINDING_OPENID = "openid";
        public static final String WX_BINDING_NICKNAME = "nickname";
        public static final String WX_BINDING_HEAD_IMGURL = "headimgurl";
        public static final String WX_BINDING_UNIONID = "unionid";

        //招聘日程
        public static final String CHECK_PROMPT = "check_prompt";
        public static final String CHECK_EXTRACT = "check_extract";

        public static final String H5_TYPE_REGISTER_AGREEMENT = "h5_type_register_agreement";

        //登录注册页面是否为登录
        public static final String LOGIN_REGISTER_IS_LOGIN= "isLogin";


        //推送
        public static final String RESUME_PREVIEW_URID = "urid";
        public static final String RESUME_PREVIEW_RID= "rid";
        public static final String RESUME_PREVIEW_NAME= "resume_preview_name";
        public static final String RESUME_PREVIEW_RESUME_IS_JPUSH_IN= "is_jpush_in";


        //搜索类型
        public static final String SEARCH_TYPE= "search_type";
        //相关简历
        public static final String RESUME_RELEVANT= "resume_relevant";

        public static final String MAIN_SELECT_TAB= "select_tab";
        //招聘意向或看过我 标题
        public static final String INTEREST_OR_READ_ME_TITLE = "interest_or_read_me_title";

        public static final String RESUME_MANAGE_ITEM_TYPE= "resume_manage_item_type";
        public static final String RESUME_MANAGE_LIST_KEY= "resume_manage_list_key";
        public static final String RESUME_MANAGE_FRAGMENT_TAB= "resume_manage_fragment_tab";
        public static final String RESUME_MANAGE_FRAGMENT_TAB_SON= "resume_manage_fragment_tab_son";
        public static final String RESUME_MANAGE_STATUS= "resume_manage_status";
        public static final String RESUME_MANAGE_URL= "resume_manage_url";

        public static final String JOB_MANAGE_TAB= "job_manage_tab";

        public static final String JOB_GROUP_CHANGE = "job_group_change";//岗位状态改变（关闭岗位，删除岗位）
    }
}
