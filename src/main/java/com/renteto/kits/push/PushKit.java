/*
 * Static entry point that hands out one shared push provider and routes platform callbacks to it.
 * getProvider picks a branch by the mode flags and lazily creates realProvider once, or returns a
 * shared no-op provider when that platform is disabled. Token and message callbacks reach
 * realProvider only after getProvider has created it, and earlier ones are dropped. init stores
 * the Application that the Huawei provider is built with.
 */
package com.renteto.kits.push;

import android.app.Application;

import com.renteto.kits.push.model.PushProvider;
import com.renteto.kits.push.model.RemoteMessage;
import com.renteto.kits.push.model.google.GPushProvider;
import com.renteto.kits.push.model.huawei.HPushProvider;

public class PushKit {
    private static Application app;
    private static final boolean IS_GOOGLE_MODE = true;
    private static final boolean IS_HUAWEI_MODE = false;
    private static final PushProvider emptyProvider = new EmptyPushProvider();
    private static PushProvider realProvider;

    /**
     * Called from PushKitInitProvider.onCreate; until it runs, app is null and a Huawei provider
     * would be built with null.
     */
    static void init(Application app) {
        PushKit.app = app;
    }

    private PushKit() {
    }

    public static PushProvider getProvider() {
        // Default options disable neither platform, so this returns the real provider for the
        // active mode.
        return getProvider(new Options.Builder().build());
    }

    public static PushProvider getProvider(Options options) {
        if (IS_GOOGLE_MODE) {
            // A disabled platform gets the shared no-op provider and realProvider stays unset,
            // e.g. after disableGoogle() tokens and messages arriving through onNewToken are
            // dropped.
            if (options.googleDisabled) {
                return emptyProvider;
            }
            // Created once and then reused, so later calls return this same instance whatever
            // options they pass, unless they disable the platform.
            if (PushKit.realProvider == null) {
                PushKit.realProvider = new GPushProvider();
            }
            return PushKit.realProvider;
        }
        if (IS_HUAWEI_MODE) {
            if (options.huaweiDisabled) {
                return emptyProvider;
            }
            if (PushKit.realProvider == null) {
                PushKit.realProvider = new HPushProvider(app);
            }
            return PushKit.realProvider;
        }
        throw new IllegalStateException("Unknown push mode");
    }

    static void onNewToken(String token) {
        // No buffering: a token arriving before getProvider is lost here, though setTokenListener
        // later asks the platform again.
        if (PushKit.realProvider != null) {
            PushKit.realProvider.notifyNewToken(token);
        }
    }

    static void onMessageReceived(RemoteMessage remoteMessage) {
        if (PushKit.realProvider != null) {
            PushKit.realProvider.notifyMessageReceived(remoteMessage);
        }
    }

    public static class Options {
        public final boolean googleDisabled;
        public final boolean huaweiDisabled;

        Options(boolean googleDisabled, boolean huaweiDisabled) {
            this.googleDisabled = googleDisabled;
            this.huaweiDisabled = huaweiDisabled;
        }

        /**
         * Both flags start false; each disable call sets only its own flag and returns the builder
         * for chaining.
         */
        public static class Builder {
            private boolean googleDisabled = false;
            private boolean huaweiDisabled = false;

            public Builder disableGoogle() {
                googleDisabled = true;
                return this;
            }

            public Builder disableHuawei() {
                huaweiDisabled = true;
                return this;
            }

            public Options build() {
                return new Options(googleDisabled, huaweiDisabled);
            }
        }
    }
}
