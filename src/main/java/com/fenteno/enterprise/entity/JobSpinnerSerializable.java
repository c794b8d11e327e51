/*
 * Wraps a list of TalentPoolClassEntity options together with the one currently chosen, in a
 * Serializable form so the pair can be written out and read back as one object.
 */
package com.fenteno.enterprise.entity;

import java.io.Serializable;
import java.util.List;

public class JobSpinnerSerializable implements Serializable{
    /**
     * An explicit value keeps the stream identity stable across recompiles; writing still fails
     * with NotSerializableException if the list or any entity in it cannot be serialized.
     */
    private static final long serialVersionUID = 1L;

    public JobSpinnerSerializable(List<TalentPoolClassEntity> talentPoolClassEntityList) {
        this.talentPoolClassEntityList = talentPoolClassEntityList;
    }

    private List<TalentPoolClassEntity> talentPoolClassEntityList;
    /**
     * Null until setTalentPoolClassEntitySelect is called; nothing checks that the chosen entry is
     * a member of the list.
     */
    private TalentPoolClassEntity talentPoolClassEntitySelect;


    public List<TalentPoolClassEntity> getTalentPoolClassEntityList() {
        return talentPoolClassEntityList;
    }

    public void setTalentPoolClassEntityList(List<TalentPoolClassEntity> talentPoolClassEntityList) {
        this.talentPoolClassEntityList = talentPoolClassEntityList;
    }

    public TalentPoolClassEntity getTalentPoolClassEntitySelect() {
        return talentPoolClassEntitySelect;
    }

    public void setTalentPoolClassEntitySelect(TalentPoolClassEntity talentPoolClassEntitySelect) {
        this.talentPoolClassEntitySelect = talentPoolClassEntitySelect;
    }
}
