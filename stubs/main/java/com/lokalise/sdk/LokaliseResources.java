// Stand-in for the Lokalise SDK's Resources (not served by any registry here): string lookups by
// key name answer from the strings bundled with the app.
package com.lokalise.sdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

public class LokaliseResources extends Resources {
    private final String packageName;

    public LokaliseResources(Context context) {
        this(context.getPackageName(), context.getResources());
    }

    public LokaliseResources(AssetManager assets, Resources base) {
        this(Lokalise.getPackageName(), base);
    }

    private LokaliseResources(String packageName, Resources base) {
        // Shares the base's implementation and class loader, so drawables and views inflate as
        // they do through the base resources.
        super(base.getClassLoader());
        setImpl(base.getImpl());
        this.packageName = packageName;
    }

    /** The bundled string named key, or null when the app has none. */
    public String getString(String key) {
        int id = getIdentifier(key, "string", packageName);
        return id == 0 ? null : getString(id);
    }
}
