/*
 * No-op push provider: its token request never calls back and token deletion does nothing.
 */
package com.renteto.kits.push;

import com.renteto.kits.push.model.OnTokenChangedListener;
import com.renteto.kits.push.model.PushProvider;

class EmptyPushProvider extends PushProvider {
    @Override
    protected void getToken(OnTokenChangedListener listener) {

    }

    @Override
    public void deleteToken() {

    }
}
