/*
 * Content provider used only for its onCreate hook, which Android runs while starting the app
 * process, to hand the application context to PushKit.init. Every data method returns null or
 * zero, so any query, insert, update or delete against it yields nothing.
 */
package com.renteto.kits.push;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * This class is used to get an Application when it is not available otherwise.
 */
public class PushKitInitProvider extends ContentProvider {
    /**
     * onCreate occurs very early in the application life cycle.
     */
    @Override
    public boolean onCreate() {
        // requireNonNull fails fast if no context is attached; the application context is cast
        // because PushKit stores an Application.
        Application application = (Application) Objects.requireNonNull(getContext()).getApplicationContext();

        PushKit.init(application);
        return false;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
