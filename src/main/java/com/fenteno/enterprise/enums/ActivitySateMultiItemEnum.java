/*
 * Maps four constants to fixed int codes 1 through 4, read back through getItemType, and no two
 * constants share a code.
 */
package com.fenteno.enterprise.enums;

public enum ActivitySateMultiItemEnum {
    /**
     * Activity生命周期回调
     */
    TYPE_ON_CREATE("onCreate", 0x0001),
    TYPE_ON_RESUME("onResume", 0x0002),
    TYPE_ON_PAUSE("onPause", 0x0003),
    TYPE_ON_DESTROY("onDestroy", 0x0004);

    private int itemType;

    ActivitySateMultiItemEnum(String name, int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return this.itemType;
    }
}
