/*
 * Fetches and deletes the Huawei push token for this app on short-lived background threads. Each
 * call reads the app id from the AGConnect services config, asks HmsInstanceId for the "HCM"
 * token, and either hands a non-empty token to the listener or passes the failure to the inherited
 * onError.
 */
package com.renteto.kits.push.model.huawei;

import android.content.Context;

import com.renteto.kits.push.model.OnTokenChangedListener;
import com.renteto.kits.push.model.PushProvider;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

/**
 * Provide support for Huawei Push Services.
 *
 * The app id is read from the AGConnect services config ("client/app_id").
 */
public class HPushProvider extends PushProvider {

    private final Context context;


    public HPushProvider(Context context ) {
        this.context = context;
    }


    @Override
    protected void getToken(OnTokenChangedListener listener) {
        // The token call runs on a fresh thread, so the listener is invoked on that thread and not
        // on the caller's.
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    // A null or empty token is dropped silently, so the listener is not called and
                    // no error is reported.
                    if (token != null && token.length() > 0) {
                        listener.onNewToken(token);
                    }
                } catch (Exception e) {
                    // Any exception, including one from reading the config, is routed to onError.
                    onError("Failed to get Huawei push token", e);
                }
            }
        }.start();
    }

    @Override
    public void deleteToken() {
        // Deletion also runs on its own thread; the caller gets no completion signal.
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    HmsInstanceId.getInstance(context).deleteToken(appId, "HCM");
                } catch (ApiException e) {
                    onError("Failed to invalidate Huawei push token", e);
                }
            }
        }.start();
    }
}
