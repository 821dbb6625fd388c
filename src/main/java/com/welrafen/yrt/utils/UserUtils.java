package com.welrafen.yrt.utils;

import com.welrafen.yrt.base.App;
import com.welrafen.yrt.bean.UserBean;
import com.welrafen.yrt.constants.AppConstants;

public class UserUtils {

    /**
     * The token of the stored user, "" when there is none.
     */
    public static String getToken() {
        UserBean user = SPUtils.getUser(App.getContext(), AppConstants.KEY_USER, "");
        if (user == null || user.getToken() == null)
            return "";
        return user.getToken();
    }
}
