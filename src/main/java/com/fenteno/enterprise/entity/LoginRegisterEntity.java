/*
 * Result of a login or registration: the token and a company status flag.
 */
package com.fenteno.enterprise.entity;

/**
 * 登录、注册返回信息
 */
public class LoginRegisterEntity {
    private String token;
    /**
     * An int, so an unset value reads as 0, the normal case.
     */
    private int has_company_abnormal; //企业信息是否异常 0正常

    public String getToken() {
        return token;
    }

    public int getHas_company_abnormal() {
        return has_company_abnormal;
    }
}
