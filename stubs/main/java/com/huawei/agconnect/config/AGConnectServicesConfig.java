// Stand-in for Huawei AppGallery Connect's services config (not served by any registry here).
// The real SDK reads agconnect-services.json; this app ships none, so every key reads as null.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
