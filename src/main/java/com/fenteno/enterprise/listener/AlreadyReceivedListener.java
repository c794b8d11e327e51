/*
 * Single callback that receives a resume information entity when a handle-number update occurs.
 */
package com.fenteno.enterprise.listener;

import com.fenteno.enterprise.entity.ResumeOtherInformationEntity;

/**
 * 面试几轮监听器
 */
public interface AlreadyReceivedListener {
    void onUpdateHandleNumber(ResumeOtherInformationEntity resumeOtherInformationEntity);

}
