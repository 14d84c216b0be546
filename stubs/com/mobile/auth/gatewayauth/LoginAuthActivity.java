// Stand-in for the phone-number sign-in SDK: its sign-in page. It shows the custom layout given by
// addAuthRegisterXmlConfig above a login button (id android.R.id.button1). A tap reports code
// "600000" with a new token, or a failure when the helper has no auth info.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.UUID;

public class LoginAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Opening the page reports nothing in this stub, unlike the SDK, which first sends a
        // page-shown code to onTokenSuccess.
        super.onCreate(savedInstanceState);
        final PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.current();
        helper.page = this;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        AuthRegisterXmlConfig config = helper.xmlConfig;
        if (config != null) {
            View custom = getLayoutInflater().inflate(config.layoutId, root, false);
            root.addView(custom);
            config.delegate.setRootView(custom);
            config.delegate.onViewCreated(custom);
        }

        Button login = new Button(this);
        login.setId(android.R.id.button1);
        login.setText("一键登录");
        login.setOnClickListener(v -> {
            TokenResultListener listener = helper.listener;
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(helper.authInfo)) {
                listener.onTokenFailed(new TokenRet("-1", "no auth info", null).toJson());
            } else {
                listener.onTokenSuccess(new TokenRet("600000", "ok", UUID.randomUUID().toString()).toJson());
            }
        });
        root.addView(login);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.current();
        if (helper.page == this) {
            helper.page = null;
        }
        super.onDestroy();
    }
}
