/*
 * Actions the login screen calls: submit credentials, attach a view, release on destroy.
 */
package com.solvatra.chilis.features.login;

import com.solvatra.chilis.features.base.BaseView;

public interface LoginPresenter {
    void login(String str, String str2);

    void onDestroy();

    void setView(BaseView baseView);
}
