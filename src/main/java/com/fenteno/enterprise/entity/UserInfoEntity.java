/*
 * Holds one snapshot of an enterprise account as plain mutable state. It has a flag saying whether
 * user data is present, plus four nested objects: company details, the current package's quotas
 * and dates, dashboard counters, and a person's profile. No method computes anything: each
 * accessor reads or writes one field, so values are only what a caller or mapper puts in. The
 * nested types are non-static inner classes, so each Base, Packages, Manages or User instance
 * belongs to an enclosing UserInfoEntity and must be created through one, as in outer.new Base().
 * Fields left unset keep Java defaults of false, 0 or null.
 */
package com.fenteno.enterprise.entity;

/**
 * The four object fields start as null and are filled only by their setters, so readers must check
 * getBase(), getPackages(), getManages() and getUser() for null before chaining calls on them.
 */
public class UserInfoEntity {

    /**
     * Defaults to false until setHasUserInfo(true) runs; nothing in this class ties it to whether
     * user or base is set, so the flag and those fields can disagree.
     */
    private boolean hasUserInfo;//是否有用户信息
    private Base base;//公司基本信息
    private Packages packages;//当前套餐包详情
    private Manages manages;//顶部详情
    /**
     * Holds a person's profile (name, sex, avatar, contact phone) and, like the other three parts,
     * stays null until setUser is called.
     */
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * The boolean getter is named isHasUserInfo, so bean-style tools that follow the is/set naming
     * see the property as hasUserInfo.
     */
    public boolean isHasUserInfo() {
        return hasUserInfo;
    }

    public void setHasUserInfo(boolean hasUserInfo) {
        this.hasUserInfo = hasUserInfo;
    }

    public Base getBase() {
        return base;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public Packages getPackages() {
        return packages;
    }

    public void setPackages(Packages packages) {
        this.packages = packages;
    }

    public Manages getManages() {
        return manages;
    }

    public void setManages(Manages manages) {
        this.manages = manages;
    }




    /**
     * Company-level record. Flags such as ifbindwx and server are int and default to 0, while
     * status codes such as license_state and product_state are String. Those codes must be
     * compared with equals against text such as "2", not with == or against the number 2, and a
     * missing code is null rather than "0".
     */
    public class Base {

        /**
         * Held as int, so an absent value reads as 0 and cannot be told apart from an explicit 0;
         * the same holds for ifbindwx_unionid.
         */
        private int ifbindwx;
        private int ifbindwx_unionid;
        private String phone;
        /**
         * The accessor names keep the double underscore (get__wx_url, set__wx_url), so a rename
         * has to change the field, getter and setter together to keep them matched.
         */
        private String __wx_url;
        private String email;
        /**
         * Times here (active_time, last_time_refresh, cttime) are kept as raw strings and never
         * parsed or checked in this class, so ordering them needs parsing first.
         */
        private String active_time;
        private String phone_verify;
        private String wxopenid ;
        private String wxunionid ;
        private String company_id;//公司ID
        /**
         * Stored as text, so a check for the certified state is "2".equals(getLicense_state()),
         * which also gives false rather than throwing when the value is null.
         */
        private String license_state;//认证状态0未认证，1待审核，2已认证，3认证失败
        private String brief_name;//简称
        private String logo;//logo
        private String last_time_refresh;
        private String companyname;
        private String scale;
        private String nature;
        private String fc_class_id;
        private String address;
        /**
         * The location is kept as one string; nothing here splits it into separate coordinates.
         */
        private String gps;
        private String companybenefit;
        private String introduction;
        private String contactphone;
        private String cttime;
        /**
         * Codes "1" and "2" both describe a package that is still present but ending, "3" is the
         * one normal code, and a null value matches none of the four codes.
         */
        private String product_state;//商品状态 0：无套餐   1：套餐到期当天 2：套餐到期7天内  3 正常
        private String uid;
        private int server;
        private int preview;
        /**
         * This job_num is separate from Packages.job_num and Manages.job_num: the three share a
         * name but live in different objects, and nothing here copies one into another.
         */
        private int job_num;

        public int getJob_num() {
            return job_num;
        }

        public void setJob_num(int job_num) {
            this.job_num = job_num;
        }

        public int getPreview() {
            return preview;
        }

        public void setPreview(int preview) {
            this.preview = preview;
        }

        public int getServer() {
            return server;
        }

        public void setServer(int server) {
            this.server = server;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getIfbindwx() {
            return ifbindwx;
        }

        public void setIfbindwx(int ifbindwx) {
            this.ifbindwx = ifbindwx;
        }

        public int getIfbindwx_unionid() {
            return ifbindwx_unionid;
        }

        public void setIfbindwx_unionid(int ifbindwx_unionid) {
            this.ifbindwx_unionid = ifbindwx_unionid;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String get__wx_url() {
            return __wx_url;
        }

        public void set__wx_url(String __wx_url) {
            this.__wx_url = __wx_url;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getActive_time() {
            return active_time;
        }

        public void setActive_time(String active_time) {
            this.active_time = active_time;
        }

        public String getPhone_verify() {
            return phone_verify;
        }

        public void setPhone_verify(String phone_verify) {
            this.phone_verify = phone_verify;
        }

        public String getWxopenid() {
            return wxopenid;
        }

        public void setWxopenid(String wxopenid) {
            this.wxopenid = wxopenid;
        }

        public String getWxunionid() {
            return wxunionid;
        }

        public void setWxunionid(String wxunionid) {
            this.wxunionid = wxunionid;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getLicense_state() {
            return license_state;
        }

        public void setLicense_state(String license_state) {
            this.license_state = license_state;
        }

        public String getBrief_name() {
            return brief_name;
        }

        public void setBrief_name(String brief_name) {
            this.brief_name = brief_name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLast_time_refresh() {
            return last_time_refresh;
        }

        public void setLast_time_refresh(String last_time_refresh) {
            this.last_time_refresh = last_time_refresh;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public String getNature() {
            return nature;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public String getFc_class_id() {
            return fc_class_id;
        }

        public void setFc_class_id(String fc_class_id) {
            this.fc_class_id = fc_class_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getGps() {
            return gps;
        }

        public void setGps(String gps) {
            this.gps = gps;
        }

        public String getCompanybenefit() {
            return companybenefit;
        }

        public void setCompanybenefit(String companybenefit) {
            this.companybenefit = companybenefit;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getContactphone() {
            return contactphone;
        }

        public void setContactphone(String contactphone) {
            this.contactphone = contactphone;
        }

        public String getCttime() {
            return cttime;
        }

        public void setCttime(String cttime) {
            this.cttime = cttime;
        }

        public String getProduct_state() {
            return product_state;
        }

        public void setProduct_state(String product_state) {
            this.product_state = product_state;
        }
    }

    /**
     * Quota and validity data for the current package. Counts come in two shapes: totals such as
     * total_refresh_num and total_resume_num are int, while allowed and used counts such as
     * allow_refresh_num and used_refresh_num are String. Any arithmetic between them needs
     * Integer.parseInt first.
     */
    public  class Packages {

        /**
         * As an int this holds at most 2,147,483,647, so any value stored here has to fit that
         * range.
         */
        private int end_time_long;
        private int type;
        private int package_expire_notice;
        private String contract_id ;
        /**
         * The allowed job count is text while used_job_num is int. Remaining slots are therefore
         * Integer.parseInt(getAllow_job_num()) - getUsed_job_num(): "5" and 2 give 3, while null
         * or non-numeric text makes parseInt throw NumberFormatException.
         */
        private String allow_job_num ;//允许
        private String member_name ;//企业会员
        private String product_id ;//产品ID
        private String today_enable_num ;//今天可刷新
        private int total_refresh_num;
        private int job_num;
        /**
         * Remaining refreshes need both strings parsed: "10" allowed and "3" used give 7.
         * Comparing the strings directly orders them by characters, so "10" sorts before "3".
         */
        private String used_refresh_num ;//已用刷新
        private String allow_refresh_num ;//允许刷新
        private String area_name ;//area_name
        private String level_name ;// level_name
        /**
         * Both validity bounds are plain strings, with no check here that the start comes before
         * the end.
         */
        private String valid_start_time;//起始时间
        private String valid_end_time;//结束时间
        private String resume_browse ;//简历浏览数
        /**
         * Follows the same text-count pattern as the refresh fields, so used_resume_num must be
         * parsed before it can be compared with this value or with the int total_resume_num.
         */
        private String allow_resume_num ;// 允许简历出首创数
        private String used_resume_num ;//已用简历出首创数
        private int total_resume_num;
        private int cycle;
        private int used_job_num;
        /**
         * A String flag rather than a boolean, so it carries whatever text is set, and null means
         * it was never set.
         */
        private String is_new;

        public String getIs_new() {
            return is_new;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public int getUsed_job_num() {
            return used_job_num;
        }

        public void setUsed_job_num(int used_job_num) {
            this.used_job_num = used_job_num;
        }

        public int getCycle() {
            return cycle;
        }

        public void setCycle(int cycle) {
            this.cycle = cycle;
        }

        public int getTotal_resume_num() {
            return total_resume_num;
        }

        public void setTotal_resume_num(int total_resume_num) {
            this.total_resume_num = total_resume_num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getJob_num() {
            return job_num;
        }

        public void setJob_num(int job_num) {
            this.job_num = job_num;
        }

        public int getTotal_refresh_num() {
            return total_refresh_num;
        }

        public void setTotal_refresh_num(int total_refresh_num) {
            this.total_refresh_num = total_refresh_num;
        }

        public int getEnd_time_long() {
            return end_time_long;
        }

        public void setEnd_time_long(int end_time_long) {
            this.end_time_long = end_time_long;
        }

        public int getPackage_expire_notice() {
            return package_expire_notice;
        }

        public void setPackage_expire_notice(int package_expire_notice) {
            this.package_expire_notice = package_expire_notice;
        }

        public String getUsed_refresh_num() {
            return used_refresh_num;
        }

        public void setUsed_refresh_num(String used_refresh_num) {
            this.used_refresh_num = used_refresh_num;
        }

        public String getAllow_refresh_num() {
            return allow_refresh_num;
        }

        public void setAllow_refresh_num(String allow_refresh_num) {
            this.allow_refresh_num = allow_refresh_num;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public String getValid_start_time() {
            return valid_start_time;
        }

        public void setValid_start_time(String valid_start_time) {
            this.valid_start_time = valid_start_time;
        }

        public String getValid_end_time() {
            return valid_end_time;
        }

        public void setValid_end_time(String valid_end_time) {
            this.valid_end_time = valid_end_time;
        }

        public String getResume_browse() {
            return resume_browse;
        }

        public void setResume_browse(String resume_browse) {
            this.resume_browse = resume_browse;
        }

        public String getUsed_resume_num() {
            return used_resume_num;
        }

        public void setUsed_resume_num(String used_resume_num) {
            this.used_resume_num = used_resume_num;
        }

        public String getAllow_resume_num() {
            return allow_resume_num;
        }

        public void setAllow_resume_num(String allow_resume_num) {
            this.allow_resume_num = allow_resume_num;
        }

        public String getContract_id() {
            return contract_id;
        }

        public void setContract_id(String contract_id) {
            this.contract_id = contract_id;
        }

        public String getAllow_job_num() {
            return allow_job_num;
        }

        public void setAllow_job_num(String allow_job_num) {
            this.allow_job_num = allow_job_num;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getToday_enable_num() {
            return today_enable_num;
        }

        public void setToday_enable_num(String today_enable_num) {
            this.today_enable_num = today_enable_num;
        }
    }
//概要
    public class Manages {
       /**
        * Dashboard counters, all int. Every unset count reads as 0, and they can be summed or
        * compared directly, unlike the text counts in Packages.
        */
       private int job_num;//全部职位
        private int resume_interview_num;
        private int resume_pending_num;//简历待处理
        private int job_pending_num;
        private int resume_collection_num;
        /**
         * Stored on its own; nothing here keeps today's pending count at or below
         * resume_pending_num.
         */
        private int today_resume_pending_num;//今天简历待处理
        private int resume_extract_num;
        private int resume_browse_num;//浏览数


        public int getResume_browse_num() {
            return resume_browse_num;
        }

        public int getResume_extract_num() {
            return resume_extract_num;
        }

        public void setResume_extract_num(int resume_extract_num) {
            this.resume_extract_num = resume_extract_num;
        }

        public void setResume_browse_num(int resume_browse_num) {
            this.resume_browse_num = resume_browse_num;
        }

        public int getResume_collection_num() {
            return resume_collection_num;
        }

        public void setResume_collection_num(int resume_collection_num) {
            this.resume_collection_num = resume_collection_num;
        }

        public int getJob_num() {
            return job_num;
        }

        public void setJob_num(int job_num) {
            this.job_num = job_num;
        }

        public int getJob_pending_num() {
            return job_pending_num;
        }

        public void setJob_pending_num(int job_pending_num) {
            this.job_pending_num = job_pending_num;
        }

        public int getResume_pending_num() {
            return resume_pending_num;
        }

        public void setResume_pending_num(int resume_pending_num) {
            this.resume_pending_num = resume_pending_num;
        }

        public int getToday_resume_pending_num() {
            return today_resume_pending_num;
        }

        public void setToday_resume_pending_num(int today_resume_pending_num) {
            this.today_resume_pending_num = today_resume_pending_num;
        }

        public int getResume_interview_num() {
            return resume_interview_num;
        }

        public void setResume_interview_num(int resume_interview_num) {
            this.resume_interview_num = resume_interview_num;
        }
    }




    /**
     * Person profile held entirely as strings, flags included. is_greetings and is_custom_push are
     * text codes, so a push-enabled check is "1".equals(getIs_custom_push()), which is false for
     * null.
     */
    public class User{


        /**
         * name and real_name are separate fields, with show_name_type stored beside them; nothing
         * in this class chooses between the two names.
         */
        private String name;
        /**
         * appointment and appointment_key are set independently, and nothing here keeps the text
         * and the key consistent.
         */
        private String appointment;
        private String sex;
        private String appointment_key;
        private String show_name_type;
        private String real_name;
        private String is_greetings;
        private String avatar_url;
        private String is_custom_push;//是否开启推送 1：开启 2：关闭
        /**
         * This number is separate from Base.phone and Base.contactphone; the three live in
         * different objects and are never synced here.
         */
        private String contact_phone;


        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setShow_name_type(String show_name_type) {
            this.show_name_type = show_name_type;
        }

        public void setAppointment_key(String appointment_key) {
            this.appointment_key = appointment_key;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getShow_name_type() {
            return show_name_type;
        }

        public String getAppointment_key() {
            return appointment_key;
        }

        public String getSex() {
            return sex;
        }

        public String getIs_greetings() {
            return is_greetings;
        }

        public void setIs_greetings(String is_greetings) {
            this.is_greetings = is_greetings;
        }

        public String getIs_custom_push() {
            return is_custom_push;
        }

        public void setIs_custom_push(String is_custom_push) {
            this.is_custom_push = is_custom_push;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAppointment() {
            return appointment;
        }

        public void setAppointment(String appointment) {
            this.appointment = appointment;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }
    }
}
