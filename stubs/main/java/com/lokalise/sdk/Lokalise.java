// Stand-in for the Lokalise SDK (not served by any registry here). The real SDK downloads
// translation bundles over the air; this one serves the strings bundled with the app and never
// reports a new bundle (so no com.lokalise.sdk.TRANSLATIONS_UPDATED broadcast is sent).
package com.lokalise.sdk;

import android.content.Context;

public final class Lokalise {
    private static String packageName;
    private static boolean preRelease;

    private Lokalise() {
    }

    /**
     * Ignores both ids, which the real SDK uses.
     */
    public static void init(Context context, String sdkToken, String projectId) {
        packageName = context.getPackageName();
    }

    public static void setPreRelease(boolean isPreRelease) {
        preRelease = isPreRelease;
    }

    /** No bundle server here: the bundled strings are the newest there are. */
    public static void updateTranslations() {
    }

    static String getPackageName() {
        return packageName;
    }
}
