// Stand-in for the Lokalise SDK's context wrapper (not served by any registry here): the wrapped
// context answers with the app's bundled strings, as LokaliseResources does.
package com.lokalise.sdk;

import android.content.Context;
import android.content.ContextWrapper;

public class LokaliseContextWrapper extends ContextWrapper {
    private LokaliseContextWrapper(Context base) {
        super(base);
    }

    /**
     * Lokalise's wrapper hands out its own resources; this one keeps the base context's.
     */
    public static Context wrap(Context base) {
        return new LokaliseContextWrapper(base);
    }
}
