/*
 * One certificate on a resume: its time and name, both read-only strings.
 */
package com.fenteno.enterprise.entity;

/**
 * 简历证书信息
 */
public class CertInfoEntity {
    private String cert_time;
    private String cert_name;

    public String getCert_time() {
        return cert_time;
    }

    public String getCert_name() {
        return cert_name;
    }
}
