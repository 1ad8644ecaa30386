// A small stand-in for a type of the cooker's device SDK, which can't be had here.
package com.tuya.smart.android.blemesh.bean;

/**
 * Firmware state of one module. Upgrade status: 0 up to date, 1 update available, 2 upgrading.
 * Upgrade type: 0 asks the user, 1 only informs.
 */
public class BLEUpgradeBean {
    private final int upgradeStatus;
    private final int upgradeType;
    private final String version;
    private final int type;

    public BLEUpgradeBean(int upgradeStatus, int upgradeType, String version, int type) {
        this.upgradeStatus = upgradeStatus;
        this.upgradeType = upgradeType;
        this.version = version;
        this.type = type;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public String getVersion() {
        return version;
    }

    /** Which module: 0 is the main one. */
    public int getType() {
        return type;
    }
}
