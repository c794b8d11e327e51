/*
 * Describes one job as a row in a job detail list: its identity, salary ranges, area,
 * requirements, description, welfare lists, company details, counters and the viewer's delivery
 * and collection state. The row type defaults to the job type, and getItemType returns it so a
 * multi-item list adapter can place this row among other kinds. Share info and company detail are
 * nested objects set by the caller. Most values are strings and a few are ints, and the class
 * performs no conversion or validation.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.enums.JobDetailMultiItemEnum;

import java.io.Serializable;
import java.util.List;

public class JobDetailJobMultiItemEntity implements MultiItemEntity, Serializable {
    /**
     * A fixed serialVersionUID ties the serialized form to this value rather than to a hash
     * computed from the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * job_id and company_id are text, so equality checks must use equals rather than ==.
     */
    private String job_id;
    private String company_id;
    private String appointment;
    /**
     * Both ends of the base salary range are strings. The class does not check that the minimum is
     * below the maximum, so any comparison needs parsing by the caller.
     */
    private String min_basicsalary;
    private String max_basicsalary;
    //areas
    private String area_id;
    private String area_ext;
    private String area_txt;

    /**
     * Stored as an int, so an unset value reads as 0. The same holds for record_schooling.
     */
    private int working_life;
    private int record_schooling;
    private String age;
    private String mode;
    private String needs;
    private String state;
    private String man_num;
    /**
     * salary and max_salary are a second pair of salary strings, kept apart from the base salary
     * range above. Nothing here links the two pairs.
     */
    private String salary;
    private String max_salary;
    private String isproworked;
    private String job_desc;
    private String welfare_ext;
    private String companyname;
    private String cttime;
    private String time;
    private String brief_name;
    private String isshow_briefname;
    private String enterpriseclass_id;
    private String license_state;
    /**
     * Lists start null, not empty, so getCompanybenefit, getCompany_welfare and getJob_welfare can
     * each return null until set.
     */
    private List<String> companybenefit;
    private List<String> company_welfare;
    private String uid;
    private String companybenefit_ext;
    private String email;
    private String product_state;
    /**
     * age_defined, min_age and max_age sit next to the plain age field as separate strings, and
     * none is derived from another.
     */
    private String age_defined;
    private String min_age;
    private String max_age;
    private String job_style;
    private String pv;
    private String browse_num;
    //随机文案
    private String random_summary;
    private String work_life_text;
    private String team_id;
    /**
     * Both flags are ints that default to 0 when never set, so 0 is also what an unset record
     * reports.
     */
    private int has_delivery;
    private int has_collected;
    /**
     * Nested objects start null, so a job built without them has no share or company details until
     * the setters run.
     */
    private ShareInfoEntity shareInfoEntity;
    private CompanyDetailEntity companyDetailEntity;
    /**
     * session_num, manages_num and collect_num are counters stored as text, so they must be parsed
     * before any arithmetic.
     */
    private String session_num;
    private String manages_num;
    private String collect_num;
    //自己的数据类型
    private int itemType=JobDetailMultiItemEnum.TYPE_JOB.getItemType();
    private List<String> job_welfare;

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this entity.
     */
    public ShareInfoEntity getShareInfoEntity() {
        return shareInfoEntity;
    }
    public String getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(String browse_num) {
        this.browse_num = browse_num;
    }

    public void setShareInfoEntity(ShareInfoEntity shareInfoEntity) {
        this.shareInfoEntity = shareInfoEntity;
    }

    public String getSession_num() {
        return session_num;
    }

    public void setSession_num(String session_num) {
        this.session_num = session_num;
    }

    public String getManages_num() {
        return manages_num;
    }

    public void setManages_num(String manages_num) {
        this.manages_num = manages_num;
    }

    public String getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }

    public CompanyDetailEntity getCompanyDetailEntity() {
        return companyDetailEntity;
    }

    /**
     * Holds the given company detail object. It has no link to companyname or company_id, which
     * are stored separately.
     */
    public void setCompanyDetailEntity(CompanyDetailEntity companyDetailEntity) {
        this.companyDetailEntity = companyDetailEntity;
    }

    public String getRandom_summary() {
        return random_summary;
    }

    public void setRandom_summary(String random_summary) {
        this.random_summary = random_summary;
    }

    public String getWork_life_text() {
        return work_life_text;
    }

    public void setWork_life_text(String work_life_text) {
        this.work_life_text = work_life_text;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public int getHas_delivery() {
        return has_delivery;
    }

    public void setHas_delivery(int has_delivery) {
        this.has_delivery = has_delivery;
    }

    public int getHas_collected() {
        return has_collected;
    }

    public void setHas_collected(int has_collected) {
        this.has_collected = has_collected;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public String getMin_basicsalary() {
        return min_basicsalary;
    }

    public void setMin_basicsalary(String min_basicsalary) {
        this.min_basicsalary = min_basicsalary;
    }

    public List<String> getJob_welfare() {
        return job_welfare;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show
     * through getJob_welfare.
     */
    public void setJob_welfare(List<String> job_welfare) {
        this.job_welfare = job_welfare;
    }

    public String getMax_basicsalary() {
        return max_basicsalary;
    }

    public void setMax_basicsalary(String max_basicsalary) {
        this.max_basicsalary = max_basicsalary;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_ext() {
        return area_ext;
    }

    public void setArea_ext(String area_ext) {
        this.area_ext = area_ext;
    }

    /**
     * Returns 0 when no value was set, which cannot be told apart from a real zero.
     */
    public int getWorking_life() {
        return working_life;
    }

    public void setWorking_life(int working_life) {
        this.working_life = working_life;
    }

    public int getRecord_schooling() {
        return record_schooling;
    }

    public void setRecord_schooling(int record_schooling) {
        this.record_schooling = record_schooling;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getNeeds() {
        return needs;
    }

    public void setNeeds(String needs) {
        this.needs = needs;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMan_num() {
        return man_num;
    }

    public void setMan_num(String man_num) {
        this.man_num = man_num;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getMax_salary() {
        return max_salary;
    }

    public void setMax_salary(String max_salary) {
        this.max_salary = max_salary;
    }

    public String getIsproworked() {
        return isproworked;
    }

    public void setIsproworked(String isproworked) {
        this.isproworked = isproworked;
    }

    public String getJob_desc() {
        return job_desc;
    }

    public void setJob_desc(String job_desc) {
        this.job_desc = job_desc;
    }

    public String getWelfare_ext() {
        return welfare_ext;
    }

    public void setWelfare_ext(String welfare_ext) {
        this.welfare_ext = welfare_ext;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    /**
     * cttime and time are two separate strings; the class does not format or compare them.
     */
    public String getCttime() {
        return cttime;
    }

    public void setCttime(String cttime) {
        this.cttime = cttime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBrief_name() {
        return brief_name;
    }

    public void setBrief_name(String brief_name) {
        this.brief_name = brief_name;
    }

    public String getIsshow_briefname() {
        return isshow_briefname;
    }

    public void setIsshow_briefname(String isshow_briefname) {
        this.isshow_briefname = isshow_briefname;
    }

    public String getEnterpriseclass_id() {
        return enterpriseclass_id;
    }

    public void setEnterpriseclass_id(String enterpriseclass_id) {
        this.enterpriseclass_id = enterpriseclass_id;
    }

    public String getLicense_state() {
        return license_state;
    }

    public void setLicense_state(String license_state) {
        this.license_state = license_state;
    }

    public List<String> getCompanybenefit() {
        return companybenefit;
    }

    /**
     * Stores the list reference as given. Null is accepted and then returned by the getter.
     */
    public void setCompanybenefit(List<String> companybenefit) {
        this.companybenefit = companybenefit;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCompanybenefit_ext() {
        return companybenefit_ext;
    }

    public void setCompanybenefit_ext(String companybenefit_ext) {
        this.companybenefit_ext = companybenefit_ext;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProduct_state() {
        return product_state;
    }

    public void setProduct_state(String product_state) {
        this.product_state = product_state;
    }

    public String getAge_defined() {
        return age_defined;
    }

    public void setAge_defined(String age_defined) {
        this.age_defined = age_defined;
    }

    public String getMin_age() {
        return min_age;
    }

    public void setMin_age(String min_age) {
        this.min_age = min_age;
    }

    public String getMax_age() {
        return max_age;
    }

    public void setMax_age(String max_age) {
        this.max_age = max_age;
    }

    public String getJob_style() {
        return job_style;
    }

    public void setJob_style(String job_style) {
        this.job_style = job_style;
    }

    /**
     * pv and browse_num are separate strings, and nothing here keeps them in step.
     */
    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public List<String> getCompany_welfare() {
        return company_welfare;
    }

    public void setCompany_welfare(List<String> company_welfare) {
        this.company_welfare = company_welfare;
    }

    public String getArea_txt() {
        return area_txt;
    }

    public void setArea_txt(String area_txt) {
        this.area_txt = area_txt;
    }

    /**
     * Returns the default job type unless setItemType was called; the adapter reads this to choose
     * the row layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Changes the row type for this instance only; other instances keep the default.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
