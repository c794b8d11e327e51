/*
 * Maps two constants to int codes 1 and 2, which getItemType returns, so no constant here reports
 * 0.
 */
package com.fenteno.enterprise.enums;

public enum InterestOrReadMeMultiItemEnum {
    /**
     * 谁对我感兴趣
     */
    INTEREST_ME("谁对我感兴趣", 0x0001),
    /**
     * 谁看过我
     */
    READ_ME("谁看过我", 0x0002);

    private int itemType;

    InterestOrReadMeMultiItemEnum(String name, int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return this.itemType;
    }
}
