/*
 * Callback for token failures, given a RuntimeException wrapping the cause.
 */
package com.renteto.kits.push.model;

public interface OnPushRegistrationErrorListener {
    void onError(Exception e);
}
