// Stand-in for Huawei Mobile Services' HmsInstanceId (HMS is not served by any registry here).
// It behaves as on a device without HMS Core: every token call fails with an ApiException.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    /** The status HMS gives when HMS Core is not installed. */
    public static final int HMS_CORE_NOT_INSTALLED = 907135000;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_CORE_NOT_INSTALLED, "HMS Core is not installed");
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_CORE_NOT_INSTALLED, "HMS Core is not installed");
    }
}
