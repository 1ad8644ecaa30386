package com.tuya.smart.android.messtin.device;

import java.util.Map;

/** The product screen as the presenter sees it. */
public interface ProdcutInterface {
    /** The device's data points changed; dps is the whole map. */
    void onDpUpdate(Map<String, Object> dps);

    /** The device's name or online state changed; dps is the whole map. */
    void onDevInfoUpdate(Map<String, Object> dps);

    /** A mode was started on the device. */
    void runModeSuccess();
}
