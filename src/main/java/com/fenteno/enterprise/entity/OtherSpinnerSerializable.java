/*
 * Wraps a list of TalentPoolFilterMultiItemEntity in a Serializable holder so the whole list can
 * be passed as one object.
 */
package com.fenteno.enterprise.entity;

import java.io.Serializable;
import java.util.List;

public class OtherSpinnerSerializable implements Serializable{
    /**
     * Serializing succeeds only if the stored list and each element in it are serializable;
     * otherwise writing throws NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    public OtherSpinnerSerializable(List<TalentPoolFilterMultiItemEntity> talentPoolFilterMultiItemEntityList) {
        this.talentPoolFilterMultiItemEntityList = talentPoolFilterMultiItemEntityList;
    }

    private List<TalentPoolFilterMultiItemEntity> talentPoolFilterMultiItemEntityList;

    public List<TalentPoolFilterMultiItemEntity> getTalentPoolFilterMultiItemEntityList() {
        return talentPoolFilterMultiItemEntityList;
    }

    public void setTalentPoolFilterMultiItemEntityList(List<TalentPoolFilterMultiItemEntity> talentPoolFilterMultiItemEntityList) {
        this.talentPoolFilterMultiItemEntityList = talentPoolFilterMultiItemEntityList;
    }
}
