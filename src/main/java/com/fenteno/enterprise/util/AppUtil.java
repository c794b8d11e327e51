/*
 * Static helpers for the enterprise app, built on SDKUtil, that keep session, device and
 * configuration state in static fields of Constants and fill those fields lazily from one
 * encrypted SharedPreferences file. Strings are encrypted with AESAndBase64 on write and decrypted
 * on read, so values stored outside sharedPreferencesPutString may not read back correctly. Login
 * state depends only on the token: isLogin feeds getUid, the product and package checks, and
 * exitLogin, which clears the token before rebinding push so those checks already see a logged-out
 * user. The rest are view, keyboard, permission, file, regex and NIM instant-messaging wrappers
 * that share no state.
 */
package com.fenteno.enterprise.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.baserx.RxBus;
import com.zalvarel.sdk.util.AESAndBase64;
import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.zalvarel.sdk.util.SDKUtil;
import com.zalvarel.sdk.view.CustomNormalDialog;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.fenteno.enterprise.base.Application;
import com.fenteno.enterprise.entity.CurrentLinkUpJobEntity;
import com.fenteno.enterprise.entity.IMInfoEntity;
import com.fenteno.enterprise.entity.JobEditConfigEntity;
import com.fenteno.enterprise.entity.NewsMultiItemEntity;
import com.fenteno.enterprise.entity.SystemConfigEntity;
import com.fenteno.enterprise.entity.TotalParamsEntity;
import com.fenteno.enterprise.entity.UserInfoEntity;
import com.fenteno.enterprise.im.uikit.api.NimUIKit;
import com.fenteno.enterprise.im.uikit.impl.cache.FriendDataCache;
import com.fenteno.enterprise.network.MainInfoNetwork;
import com.fenteno.enterprise.network.NoticeNewsNetwork;
import com.fenteno.enterprise.permissions.CallPhone;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

public class AppUtil extends SDKUtil {

    /**
     * 初始化用户信息
     */
    public static void initUserInfo(Context context) {
        // Reads through the given context rather than the application context. Constants fields
        // are only overwritten when a stored value exists, so a missing key leaves any in-memory
        // value in place.
        String token = AppUtil.sharedPreferencesGetString(AppUtil.getSharedPreferences(context), "preferences_key_token", null);
        if (token != null) {
            Constants.TOKEN = token;
        }
        String userInfoEntityStr = AppUtil.sharedPreferencesGetString(AppUtil.getSharedPreferences(context), "preferences_key_user_info", null);
        if (userInfoEntityStr != null) {
            UserInfoEntity userInfoEntity = new Gson().fromJson(userInfoEntityStr, UserInfoEntity.class);
            Constants.userInfoEntity = userInfoEntity;
        }
    }

    /**
     * 是否登录
     *
     * @return true 登录 false 未登录
     */
    public static boolean isLogin() {
        if (TextUtils.isEmpty(getToken())) {
            return false;
        }
        return true;
    }

    /**
     * 退出登录
     */
    public static void exitLogin(Context context) {
        // The token is cleared first, so by the time push is rebound below, isLogin is false,
        // getUid returns "-1" and isAppRecommend returns false.
        AppUtil.sharedPreferencesRemoveValue("preferences_key_token");
        Constants.TOKEN = null;
        AppUtil.sharedPreferencesRemoveValue("preferences_key_user_info");
        AppUtil.sharedPreferencesRemoveValue("preferences_key_im_info");
        NIMClient.getService(AuthService.class).logout();
        Constants.userInfoEntity = null;
        Constants.userInfoEntity = null;
        // With the session already cleared, the push alias is bound to "-1" and the tag to false.
        JPushUtil.getInstance(context).bindAlias(AppUtil.getUid());
        JPushUtil.getInstance(AppUtil.getApplicationContext()).bindTag(AppUtil.isAppRecommend(context));
        // Unread counters are reset in memory, and the launcher badge is set to 0 so it does not
        // keep the last user's count.
        Constants.deliveryNewNumber = 0;
        Constants.chatRecordNumber = 0;
        Constants.noticeNumber = 0;
        AppUtil.setAppBadgerNumber(0);
    }

    /**
     * 获取 userId
     *
     * @return
     */
    public static String getUid() {
        // Both a token and cached user info are required; otherwise the sentinel "-1" is returned,
        // never null.
        if (isLogin() && (AppUtil.getUserInfo() != null)) {
            return AppUtil.getUserInfo().getBase().getUid();
        }
        return "-1";
    }

    /**
     * 获取用户信息
     *
     * @return UserInfoEntity
     */
    public static UserInfoEntity getUserInfo() {
        return Constants.userInfoEntity;
    }

    /**
     * 获取 application context
     *
     * @return
     */
    public static Context getApplicationContext() {
        return Application.getInstance().getApplicationContext();
    }

    /**
     * 设置主页面 activity 为存在的状态
     */
    public static void setMainActivityExist(boolean exist) {
        Constants.mainActivityExist = exist;
    }

    /**
     * 获取时间
     *
     * @param date    date
     * @param pattern pattern
     * @return
     */
    public static String getTime(Date date, String pattern) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 获取 devHash
     *
     * @return
     */
    public static String getDevHash() {
        return Constants.devHash;
    }

    /**
     * 设置 devHash
     *
     * @param devHash
     */
    public static void setDevHash(String devHash) {
        Constants.devHash = devHash;
    }

    public static String getApkPath() {
        // The name includes the version, for example versionName "2.3.0" gives
        // <cache>/enterprise_2.3.0.apk. A null version name becomes "enterprise_null.apk" through
        // string concatenation.
        return AppUtil.getCachePath(AppUtil.getApplicationContext()) + "/enterprise_" + AppUtil.getVersionName() + ".apk";
    }

    /**
     * 获取 app 存放 cache 信息
     *
     * @param context
     * @return
     */
    public static String getCachePath(Context context) {
        return CacheDirectoryUtil.getPath(context);
    }

    /**
     * 获取 SharedPreferences
     *
     * @return
     */
    private static SharedPreferences getSharedPreferences() {
        return AppUtil.getSharedPreferences(AppUtil.getApplicationContext());
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // Every helper in this class reads and writes this one file, so all keys share a single
        // namespace.
        return context.getSharedPreferences("app_shared_name", Activity.MODE_MULTI_PROCESS | Activity.MODE_PRIVATE);
    }

    /**
     * 从 sharedPreferences 里存储数据
     *
     * @param key   key
     * @param value value
     */
    public static void sharedPreferencesPutString(String key, String value) {
        // The value is encrypted before storing, and commit writes synchronously on the calling
        // thread.
        value = AESAndBase64.AES_Encrypt(value);
        AppUtil.getSharedPreferences().edit().putString(key, value).commit();
    }

    /**
     * 从 sharedPreferences 里获取数据
     *
     * @param key          key
     * @param defaultValue defaultValue
     * @return string
     */
    public static String sharedPreferencesGetString(Context context, String key, String defaultValue) {
        return sharedPreferencesGetString(AppUtil.getSharedPreferences(context), key, defaultValue);
    }

    /**
     * 从 sharedPreferences 里获取数据
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static String sharedPreferencesGetString(String key, String defaultValue) {
        return sharedPreferencesGetString(AppUtil.getSharedPreferences(), key, defaultValue);
    }

    public static String sharedPreferencesGetString(SharedPreferences sharedPreferences, String key, String defaultValue) {
        String value = sharedPreferences.getString(key, defaultValue);
        // Decryption is skipped when the stored text equals the default. With a default of null,
        // every stored value is decrypted. With a default of "" (see getVToken), a missing key
        // returns "" unchanged.
        if (value != null && !value.equals(defaultValue)) {
            value = AESAndBase64.AES_Decrypt(value);
        }
        return value;
    }

    /**
     * 从 SharedPreferences 里移除数据
     *
     * @param key
     */
    public static void sharedPreferencesRemoveValue(String key) {
        AppUtil.getSharedPreferences().edit().remove(key).commit();
    }

    public static void call(final Activity activity, final String phone) {
        // Clicking outside does not close the dialog, so the user must pick a button. Only the
        // positive button acts, and only when the number is non-empty.
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(activity);
        builder.setCanceledOnTouchOutside(false);
        builder.setMessage("拨打电话：" + phone).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("拨打",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!TextUtils.isEmpty(phone)) {
                            new CallPhone().check(activity, phone);
                        }
                    }
                }).create().show();
    }

    public static String getEncodeDeviceId() {
        // The encoded id is cached once computed. The raw id is read only after the user agreement
        // has been accepted; before that, null is returned and nothing is cached, so a later call
        // tries again.
        if (!TextUtils.isEmpty(Constants.encodeDeviceId)) {
            return Constants.encodeDeviceId;
        } else {
            if (!AppUtil.isShowUserAgreementDialog()) {
                String deviceId = AppUtil.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    Constants.encodeDeviceId = base64Encode(deviceId);
                    return Constants.encodeDeviceId;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    public static String base64Encode(String src) {
        // Uses the platform default charset and NO_WRAP, so the result has no line breaks.
        return Base64.encodeToString(src.getBytes(), Base64.NO_WRAP);
    }

    /**
     * 获取 token
     *
     * @return
     */
    public static String getToken() {
        // Maps a null token to "", so callers such as isLogin only need an emptiness test.
        if (Constants.TOKEN == null) {
            return "";
        }
        return Constants.TOKEN;
    }

    /**
     * 获取 version name
     *
     * @return string
     */
    public static String getVersionName() {
        // The version name is looked up once and cached. If the package lookup fails, the cached
        // field stays empty and every call repeats the lookup.
        if (!TextUtils.isEmpty(Constants.appVersionName)) {
            return Constants.appVersionName;
        }
        PackageManager pm = getApplicationContext().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            Constants.appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Constants.appVersionName;
    }

    public static int getVersionCode() {
        // 0 means the code has not been read yet. It is re-queried on each call until a non-zero
        // code is cached.
        if (Constants.appVersionCode != 0) {
            return Constants.appVersionCode;
        }
        PackageManager pm = getApplicationContext().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            Constants.appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Constants.appVersionCode;
    }

    public static String getDeviceId() {
        if (TextUtils.isEmpty(Constants.deviceId)) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE the cache is cleared to null. With the permission, an empty
            // id leaves the cache untouched, so the next call asks again.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                Constants.deviceId = null;
            } else {
                String deviceId = tm.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    Constants.deviceId = deviceId;
                }
            }
        }
        return Constants.deviceId;
    }

    public static TotalParamsEntity getTotalParams() {
        TotalParamsEntity totalParamsEntity = null;
        // Lazy load: the stored JSON is parsed once and cached. A parse failure is only logged, so
        // the cache stays null, null is returned, and the next call parses again.
        if (Constants.totalParamsEntity == null) {
            String jsonString = AppUtil.sharedPreferencesGetString("preferences_key_parameter_data", null);
            if (jsonString == null) {
                return null;
            }
            try {
                totalParamsEntity = new Gson().fromJson(jsonString, TotalParamsEntity.class);
                Constants.totalParamsEntity = totalParamsEntity;
            } catch (Exception e) {
                e.printStackTrace();
                ALogUtil.e("AppUtil", "参数解析异常=" + e);
            }
        } else {
            return Constants.totalParamsEntity;
        }
        return Constants.totalParamsEntity;
    }

    public static SystemConfigEntity getSystemConfig() {
        SystemConfigEntity systemConfigEntity = null;
        // Same lazy load as getTotalParams but for the system config. Many flag helpers below call
        // this and treat null as "feature off".
        if (Constants.systemConfigEntity == null) {
            String jsonString = AppUtil.sharedPreferencesGetString("preferences_key_system_config", null);
            if (jsonString == null) {
                return null;
            }
            try {
                systemConfigEntity = new Gson().fromJson(jsonString, SystemConfigEntity.class);
                Constants.systemConfigEntity = systemConfigEntity;
            } catch (Exception e) {
                e.printStackTrace();
                ALogUtil.e("AppUtil", "参数解析异常=" + e);
            }
        } else {
            return Constants.systemConfigEntity;
        }
        return Constants.systemConfigEntity;
    }

    public static void reloadUserInfo() {
        // Both callbacks are empty, so this method ignores the outcome of the request.
        new MainInfoNetwork() {
            @Override
            public void onOK(UserInfoEntity userInfoEntity) {
            }

            @Override
            public void onFail(String msg) {
            }
        }.request(AppUtil.getApplicationContext());
    }

    /**
     * 获取 errorCodesJsonData
     *
     * @return
     */
    public static JsonData getErrorCodesJsonData() {
        // The error-code table is parsed from storage on first use and cached. Unlike the entity
        // loaders, there is no catch here.
        if (Constants.errorCodesJsonData == null) {
            String jsonString = AppUtil.sharedPreferencesGetString("preferences_key_error_codes", null);
            if (jsonString == null) {
                return null;
            }
            Constants.errorCodesJsonData = JsonData.create(jsonString);
        } else {
            return Constants.errorCodesJsonData;
        }
        return Constants.errorCodesJsonData;
    }

    public static String getNetworkErrorMessage(String errorCode) {
        // Codes listed in noShowNetworkErrorMessage always yield "". So do a missing table and a
        // null code. Otherwise the message mapped to the code is returned, with null turned into
        // "".
        if (!noShowNetworkErrorMessage(errorCode) && (getErrorCodesJsonData() != null) && (errorCode != null)) {
            String message = getErrorCodesJsonData().optString(errorCode);
            if (message == null) {
                return "";
            } else {
                return message;
            }
        }
        return "";
    }

    public static String getNetworkErrorMessageNoFilter(String errorCode) {
        // Same lookup as getNetworkErrorMessage but without the suppression list, so codes such as
        // "9999" return their mapped text.
        if (getErrorCodesJsonData() != null && (errorCode != null)) {
            String message = getErrorCodesJsonData().optString(errorCode);
            if (message == null) {
                return "";
            } else {
                return message;
            }
        }
        return "";
    }

    /**
     * 获取用户合同 url
     *
     * @return
     */
    public static String getUserContract() {
        // The contract, privacy and instructions helpers all return "" when no system config is
        // stored, so callers never receive null.
        SystemConfigEntity systemConfig = getSystemConfig();
        if (systemConfig == null) {
            return "";
        }
        return getTextNoNull(systemConfig.getRecruiter_user_contract_url());
    }

    public static String getPrivacyPolicy() {
        SystemConfigEntity systemConfig = getSystemConfig();
        if (systemConfig == null) {
            return "";
        }
        return getTextNoNull(systemConfig.getRecruiter_privacy_policy_url());
    }

    public static String getInstructions() {
        SystemConfigEntity systemConfigEntity = getSystemConfig();
        if (systemConfigEntity == null) {
            return "";
        }
        return getTextNoNull(systemConfigEntity.getRecruiter_instructions_url());
    }

    public static boolean isJobApp() {
        // Always false in this app.
        return false;
    }

    public static Map<String, String> sortMap(Map<String, String> oldMap) {
        // Keys must parse as integers, or Integer.parseInt throws NumberFormatException. The
        // entries are ordered numerically, not lexically: keys "10","2","1" come out as 1, 2, 10.
        // The LinkedHashMap keeps that order when iterated.
        ArrayList<Map.Entry<String, String>> entryList = new ArrayList<>(oldMap.entrySet());
        Collections.sort(entryList, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return Integer.parseInt(o1.getKey()) - Integer.parseInt(o2.getKey());
            }
        });
        Map<String, String> newMap = new LinkedHashMap<>();
        Iterator<Map.Entry<String, String>> iterator = entryList.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> tmpEntry = iterator.next();
            newMap.put(tmpEntry.getKey(), tmpEntry.getValue());
        }
        return newMap;
    }

    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // Returns false both when the file is absent and when deletion fails, so false does not
        // tell the two apart.
        if (file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    public static boolean isEmptyNetworkInfo(String message) {
        // Treats an empty body, the literal text "null" and an empty JSON array "[]" as no data.
        if (TextUtils.isEmpty(message) || "null".equals(message) || "[]".equals(message)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isPhoneNumber(String str) {
        // Accepts exactly 11 digits starting with 1, for example "13912345678". Spaces, dashes and
        // a country prefix are rejected.
        String pattern = "^1\\d{10}$";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(str);
        return m.matches();
    }

    public static boolean isFixedPhone(String fixedPhone) {
        // Two alternatives: an optional "(86)" or "(+86)" prefix, or an optional "86" or "86-"
        // prefix. Both are followed by an optional area code (0 plus 2–3 digits, optional dash), a
        // local number of 7–8 digits starting with 2–9, and an optional 1–4 digit extension after
        // a dash. For example "010-23456789" matches, while "010-12345678" fails because the local
        // part starts with 1.
        String reg = "(?:(\\(\\+?86\\))(0[0-9]{2,3}\\-?)?([2-9][0-9]{6,7})+(\\-[0-9]{1,4})?)|"
                + "(?:(86-?)?(0[0-9]{2,3}\\-?)?([2-9][0-9]{6,7})+(\\-[0-9]{1,4})?)";
        return Pattern.matches(reg, fixedPhone);
    }

    /**
     * 校验数字与字母组合
     *
     * @param str
     * @return
     */
    public static boolean isNumberAndLetter(String str, String length) {
        if (str == null) {
            return false;
        }
        // The two lookaheads reject all-digit and all-letter strings, so both kinds of character
        // must appear. The length text goes straight into the quantifier: "6" means exactly 6
        // characters, and "6,16" means 6 to 16. With "6", "abc123" passes but "123456" and
        // "abcdef" fail.
        String numAndLetterRegex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{" + length + "}$";
        return str.matches(numAndLetterRegex);
    }

    public static boolean isLetter(String str, String length) {
        if (str == null) {
            return false;
        }
        // Letters only. The length string is inserted into the quantifier the same way as in
        // isNumberAndLetter.
        String numAndLetterRegex = "^[A-Za-z]{" + length + "}$";
        return str.matches(numAndLetterRegex);
    }

    /**
     * 滚动到顶部
     *
     * @param recyclerView
     */
    public static void scrollToTopSmooth(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // An empty list is skipped, since there is no item at position 0 to scroll to.
        if (recyclerView.getChildCount() <= 0) {
            return;
        }
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * 隐藏软键盘
     *
     * @param context
     * @param view
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 判断软键盘是否显示
     *
     * @param activity
     * @return
     */
    public static boolean isSoftShowing(Activity activity) {
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as shown when the visible frame ends above two thirds of the decor
        // height. For example, a height of 1920 gives 1280, and a visible bottom of 1100 returns
        // true.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    public static void hideSoftInput(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static int getTopLocation(Context context, View view) {
        // The view's y position in the window minus the status bar height gives its top below the
        // status bar. If the status bar lookup fails, its height is 0.
        int y = getY(view);
        int height = getStatusBarHeight(context);
        int top = y - height;
        return top;
    }

    public static int getY(View pView) {
        int[] location = new int[2];
        pView.getLocationInWindow(location);
        return location[1];
    }

    public static void showSoftInputFromWindow(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public static void showSoftInputFromWindow(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Reads the status bar dimension id from the platform's internal R class by
            // reflection, then resolves it to pixels. Any failure is printed and 0 is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static int getWidthPixels() {
        return getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPixels() {
        return getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static void editTextSelectionEnd(EditText editText) {
        Editable editable = editText.getText();
        // Places the cursor after the last character.
        int len = editable.length();
        editText.setSelection(len);
    }

    public static void setResumeHighLight(TextView textView, String resumeHead, String recruitmentStatus, int colorResId) {
        // Without a status, the plain head text is shown. Otherwise the status text is highlighted
        // inside the head text using the given color.
        if (TextUtils.isEmpty(recruitmentStatus)) {
            textView.setText(resumeHead);
        } else {
            textView.setText(HighLightKeyWordUtil.getHighLightText(resumeHead, recruitmentStatus, colorResId));
        }
    }

    public static boolean isAppRecommend(Context context) {
        // True only for a logged-in user whose is_custom_push flag is "1". exitLogin relies on
        // this to send false once the token is cleared.
        if (isLogin() && (AppUtil.getUserInfo() != null) && "1".equals(AppUtil.getUserInfo().getUser().getIs_custom_push())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOverdue() {
        // product_state "1" means overdue here. isNotOpen tests "0", and isOpen and isNotOverdue
        // both test "2". Each of these needs a logged-in user with cached user info.
        if (isLogin() && (AppUtil.getUserInfo() != null) && "1".equals(AppUtil.getUserInfo().getBase().getProduct_state())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNotOpen() {
        if (isLogin() && (AppUtil.getUserInfo() != null) && "0".equals(getUserInfo().getBase().getProduct_state())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOpen() {
        if (isLogin() && (AppUtil.getUserInfo() != null) && "2".equals(getUserInfo().getBase().getProduct_state())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNotLicense() {
        if (isLogin() && (AppUtil.getUserInfo() != null) && "0".equals(AppUtil.getUserInfo().getBase().getLicense_state())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNotOpened() {
        // Looks at the package's resume_browse field. "0" makes this true, and "2" makes
        // isDisablesTalentPool true.
        if (isLogin() && (AppUtil.getUserInfo() != null) && "0".equals(AppUtil.getUserInfo().getPackages().getResume_browse())) {
            return true;
        } else {
            return false;
        }
    }

    public static int getViewHeight(double scale, int height, int width) {
        // Scales a height by the width-to-scale ratio in double arithmetic and truncates. For
        // example, width 1080, height 9 and scale 16 give 9720 / 16 = 607.5, which becomes 607.
        // The int product width * height is formed before the division.
        return (int) ((width * height) / scale);
    }

    public static boolean isDisablesTalentPool() {
        if (isLogin() && (AppUtil.getUserInfo() != null) && "2".equals(AppUtil.getUserInfo().getPackages().getResume_browse())) {
            return true;
        } else {
            return false;
        }
    }

    public static void setAppBadgerNumber(int appBadgeNumber) {
        // Sets the launcher icon badge through ShortcutBadger. exitLogin passes 0.
        ShortcutBadger.applyCount(AppUtil.getApplicationContext(), appBadgeNumber);
    }

    public static void loadNotice(Context context) {
        // Sent only when logged in. The callbacks are empty, so the outcome is ignored here.
        if (!isLogin()) {
            return;
        }
        new NoticeNewsNetwork() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onOK(int result) {

            }
        }.request(context);
    }

    public static boolean isNotOverdue() {
        // Applies the same product_state "2" test as isOpen.
        if (isLogin() && (AppUtil.getUserInfo() != null) && "2".equals(AppUtil.getUserInfo().getBase().getProduct_state())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Below Android M, permissions are granted at install time, so this returns true without
        // checking. An empty permission list also returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static List<String> getCustomerServicePhone() {
        List<String> list = new ArrayList<>();
        list.add("13800000000");
        list.add("0000-0000000");
        return list;
    }

    public static <T> T getJson(Gson gson, String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> List<T> getJsonList(Gson gson, String json, Class<T> type) {
        return new GsonListUtil<T>().getList(gson, json, type);
    }

    public static String removeLast(String keyword, String subString) {
        // Cuts at the last occurrence of subString and drops everything from that point on. For
        // example, "a,b,c" with "," gives "a,b". Empty input and a missing match return the input
        // unchanged.
        if (!TextUtils.isEmpty(keyword)) {
            int lastIndex = keyword.lastIndexOf(subString);
            if (lastIndex > -1) {
                keyword = keyword.substring(0, lastIndex);
            }
        }
        return keyword;
    }

    public static boolean isInstalled(Context context, String name) {
        // Scans every installed package and compares package names exactly.
        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                PackageInfo packageInfo = pInfo.get(i);
                if (name.equals(packageInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Intent getLaunchIntentForPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        return intent;
    }

    /**
     * @param textView
     * @param dimen    dp
     */
    public static void setTextSizeSP(TextView textView, float dimen) {
        // The size is applied in density-independent pixels, matching the dp note above.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dimen);
    }

    public static int getViewHeight(double scale, int height) {
        // Same formula as the three-argument overload, using the screen width in pixels as the
        // width.
        return (int) ((AppUtil.getWidthPixels() * height) / scale);
    }

    public static int getHeight(View view) {
        // Measures with UNSPECIFIED in both directions, so the view reports its natural height
        // without parent limits, even before layout.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    public static float getStringDimen(Context context, int resId) {
        try {
            // Parses a string resource as a float. Text that does not parse gives 0.
            return Float.valueOf(context.getResources().getString(resId));
        } catch (Exception e) {
            return 0f;
        }
    }

    public static boolean isOpenResumeTips() {
        SystemConfigEntity systemConfigEntity1 = getSystemConfig();
        // Enabled only when the system config has is_max_resume_manage set to "1". showResumeTips
        // adds a per-resume condition on top of this.
        if (systemConfigEntity1 != null && "1".equals(systemConfigEntity1.getIs_max_resume_manage())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOpenAnnounce() {
        SystemConfigEntity systemConfigEntity1 = getSystemConfig();
        if (systemConfigEntity1 != null && "1".equals(systemConfigEntity1.getIs_announce())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHideEditJobAge() {
        SystemConfigEntity systemConfigEntity = getSystemConfig();
        if (systemConfigEntity != null) {
            // The job-edit hide flags are true only when job_edit_config exists and its field is
            // "1". A missing config means the field is shown.
            JobEditConfigEntity jobEditConfigEntity = systemConfigEntity.getJob_edit_config();
            if (jobEditConfigEntity != null && "1".equals(jobEditConfigEntity.getIs_age())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHideEditJobNumber() {
        SystemConfigEntity systemConfigEntity = getSystemConfig();
        if (systemConfigEntity != null) {
            JobEditConfigEntity jobEditConfigEntity = systemConfigEntity.getJob_edit_config();
            if (jobEditConfigEntity != null && "1".equals(jobEditConfigEntity.getIs_peoplenumber())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHideEditJobDesc() {
        SystemConfigEntity systemConfigEntity = getSystemConfig();
        if (systemConfigEntity != null) {
            JobEditConfigEntity jobEditConfigEntity = systemConfigEntity.getJob_edit_config();
            if (jobEditConfigEntity != null && "1".equals(jobEditConfigEntity.getIs_jobdesc())) {
                return true;
            }
        }
        return false;
    }

    public static boolean showResumeTips(String resumeManage) {
        // Tips show only when the global switch is on and the resume's manage value is "1" or "2".
        if (isOpenResumeTips() && ("1".equals(resumeManage) || "2".equals(resumeManage))) {
            return true;
        } else {
            return false;
        }
    }

    public static String getShareBitmapPathAndSave(Context context, Bitmap bitmap) {
        String bitmapPath = AppUtil.getShareBitmapPath(context);
        File file = new File(bitmapPath);
        // An existing file at the fixed path is reused, and the new bitmap is not written. Callers
        // wanting a fresh image must remove the file first, for example with deleteFile.
        if (!file.exists()) {
            BitmapSaveSD.save(bitmapPath, bitmap);
        }
        return bitmapPath;
    }

    public static String getShareBitmapPath(Context context) {
        return AppUtil.getCachePath(context) + "/ShareBitmap.jpg";
    }

    public static Bitmap viewToBitmap(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw. The white fill gives transparent areas a white background.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static String getCameraPath() {
        StringBuilder cameraPath = new StringBuilder();
        cameraPath.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
        cameraPath.append(File.separator);
        cameraPath.append("Camera");
        File file = new File(cameraPath.toString());
        // mkdir creates only the last directory level, and its result is not checked.
        if (!file.exists()) {
            file.mkdir();
        }
        return cameraPath.toString();
    }

    public static void imRegisterLogin(Context context) {
        if (!AppUtil.isLogin()) {
            return;
        }
        IMInfoEntity imInfoEntity = AppUtil.getIMInfoEntity(context);
        // Registration runs only for a logged-in user with no stored IM account id. Otherwise
        // nothing happens here, and reConnectIM handles logging in with stored credentials.
        if (imInfoEntity == null || imInfoEntity.getAccid() == null) {
            IMRegisterLoginUtil.registerLogin();
        }
    }

    public static void reConnectIM(Context context) {
        IMInfoEntity imInfoEntity = AppUtil.getIMInfoEntity(context);
        // Both the account id and the token must be stored before an IM login is tried.
        if (imInfoEntity != null && imInfoEntity.getAccid() != null && imInfoEntity.getToken() != null) {
            IMRegisterLoginUtil.imLogin(imInfoEntity);
        }
    }

    public static IMInfoEntity getIMInfoEntity(Context context) {
        // Parsed from storage on each call with no in-memory cache. exitLogin removes this key.
        String imInfoString = AppUtil.sharedPreferencesGetString(AppUtil.getSharedPreferences(context), "preferences_key_im_info", null);
        if (imInfoString != null) {
            return new Gson().fromJson(imInfoString, IMInfoEntity.class);
        } else {
            return null;
        }
    }

    public static String getVToken(Context context) {
        // A missing key gives "", which is returned without decryption.
        return AppUtil.sharedPreferencesGetString(AppUtil.getSharedPreferences(context), "preferences_key_v_token", "");
    }

    public static boolean isShowUserAgreementDialog() {
        String result = AppUtil.sharedPreferencesGetString("preferences_key_user_agreement", null);
        // Stays true until the agreement key holds "1". getEncodeDeviceId waits on this before
        // reading the device id.
        return !"1".equals(result);
    }

    public static boolean isShowUserAgreementDialog(Context context) {
        // Same check as the overload above, but reads through the given context instead of the
        // application context.
        String result = AppUtil.sharedPreferencesGetString(context, "preferences_key_user_agreement", null);
        return !"1".equals(result);
    }

    public static boolean noShowNetworkErrorMessage(String errorCode) {
        // These codes have their messages suppressed by getNetworkErrorMessage.
        if ("9999".equals(errorCode) || "20119".equals(errorCode) || "91010".equals(errorCode)) {
            return true;
        } else {
            return false;
        }
    }

    public static int getVideoInterviewVisibility(String applyFunction) {
        // "1" shows the video interview entry; any other value, including null, hides it with
        // GONE.
        int videoInterviewVisibility = View.GONE;
        if ("1".equals(applyFunction)) {
            videoInterviewVisibility = View.VISIBLE;
        }
        return videoInterviewVisibility;
    }

    /**
     * 判断是否好友
     *
     * @param account
     * @return
     */
    public static boolean isMyFriend(String account) {
        return NIMClient.getService(FriendService.class).isMyFriend(account);
    }

    public static boolean isMySentMessage(IMMessage message) {
        String fromAccount = message.getFromAccount();
        // A message counts as sent by the user when its sender equals the account currently signed
        // in to the IM kit.
        if (fromAccount.equals(NimUIKit.getAccount())) {
            return true;
        } else {
            return false;
        }
    }

    public static void setNavigationBarColor(Activity activity, @ColorRes int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The navigation bar color can only be set from Lollipop on, so older versions are
            // left unchanged.
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(colorResId));
        }
    }

    public static void rxBusPost(Object tag, Object obj) {
        RxBus.getInstance().post(tag, obj);
    }

    public static Friend getFriendByAccount(String account) {
        return FriendDataCache.getInstance().getFriendByAccount(account);
    }

    public static void imUserInfoAsync(String account) {
        NimUIKit.getUserInfoProvider().getUserInfoAsync(account, null);
    }

    public static void imUserInfoAsync(List<RecentContact> userLogoTipList) {
        // Collects the contact id of each recent contact and requests all the profiles in one call
        // with no callback. A null list does nothing.
        if (userLogoTipList != null) {
            List<String> temp = new ArrayList<>();
            for (RecentContact recentContact : userLogoTipList) {
                temp.add(recentContact.getContactId());
            }
            NimUIKit.getUserInfoProvider().getUserInfoAsync(temp, null);
        }
    }

    public static CurrentLinkUpJobEntity getCurrentLinkUpJobEntity(String fromAccount) {
        Friend friend = getFriendByAccount(fromAccount);
        if (friend == null) {
            return null;
        }
        // The friend's extension map is turned into JSON and then parsed into the entity. Keys
        // that are not entity fields are ignored by Gson.
        Map<String, Object> map = friend.getExtension();
        if (map == null) {
            return null;
        }
        JSONObject json = new JSONObject(map);
        return new Gson().fromJson(json.toString(), CurrentLinkUpJobEntity.class);
    }

    public static int getUnreadNumber(List<NewsMultiItemEntity> newsMultiItemEntityList, String type) {
        if (newsMultiItemEntityList != null) {
            for (NewsMultiItemEntity newsMultiItemEntity : newsMultiItemEntityList) {
                // Returns the count of the first entry whose type matches and ignores later
                // matches. No list or no match gives 0.
                if (type.equals(newsMultiItemEntity.getType())) {
                    int notice_num = newsMultiItemEntity.getNotice_num();
                    return notice_num;
                }
            }
        }
        return 0;
    }

    public static boolean isFirstOpen() {
        String result = AppUtil.sharedPreferencesGetString("is_first_open",null);
        // Checking also writes the flag, so only the first call after install returns true. Every
        // later call, including after restarts, returns false.
        if (TextUtils.isEmpty(result)) {
            AppUtil.sharedPreferencesPutString("is_first_open","1");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resolves friend account ids to full profiles through the IM kit's providers.
     */
    public static List<UserInfo> getUserInfoListOfMyFriends() {
        // 获取所有好友accounts
        List<String> accounts = NimUIKit.getContactProvider().getUserInfoOfMyFriends();

        // 获取所有好友的用户资料
        return NimUIKit.getUserInfoProvider().getUserInfo(accounts);
    }

    public static List<MsgIndexRecord> searchAllSession(String keyword) {
        // Searches message records across all sessions for the keyword through the IM search
        // service.
        return NIMClient.getService(LuceneService.class).searchAllSessionBlock(keyword, -1);
    }

    public static NimUserInfo getNimUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    public static boolean isContainsKeyword(String content, String keyword) {
        // A null content is treated as not containing the keyword.
        if (content != null && content.contains(keyword)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isContainsKeywordIgnoreCase(String content, String keyword) {
        // Both strings are lowercased with the default locale before the containment test.
        if (content != null && content.toLowerCase().contains(keyword.toLowerCase())) {
            return true;
        } else {
            return false;
        }
    }

    public static void setEditTextSelectionEnd(EditText editText) {
        Editable content = editText.getText();
        Selection.setSelection(content, content.length());
    }

    public static boolean isOutContactTime(long lastChatDate, long currentTimeMillis) {
        SystemConfigEntity systemConfigEntity = AppUtil.getSystemConfig();
        if (systemConfigEntity == null) {
            return false;
        }
        String imCleanOldMsg = systemConfigEntity.getIm_clean_old_msg();
        if (TextUtils.isEmpty(imCleanOldMsg)) {
            return false;
        }
        // The gap between the two timestamps is compared with the configured threshold, in the
        // same units as the timestamps. For example, a threshold of "86400000" and a gap of
        // 90000000 give true. A missing config or an empty threshold gives false.
        long t = currentTimeMillis - lastChatDate;
        return (Long.valueOf(imCleanOldMsg) < t);
    }

    public static String getNumberText(String num) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        } else {
            // A non-empty string must be numeric, or Integer.valueOf throws. For example, "1200"
            // gives "999+".
            return AppUtil.getNumberText(Integer.valueOf(num));
        }
    }

    public static String getNumberText(int num) {
        String text;
        // Values above 999 are capped as "999+". For example, 999 gives "999", and 1000 gives
        // "999+".
        if (num > 999) {
            text = "999+";
        } else {
            text = num + "";
        }
        return text;
    }

    /**
     * 重启应用
     * @param context
     */
    public static void restart(Context context){
        ToastUtil.show(context, "应用重启中..");
        Intent i = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // The launch activity is started fresh, then the current process is killed at once. The
        // new activity comes up in a new process, and the toast may not stay on screen.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
