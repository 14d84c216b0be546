/*
 * Final step of account deletion: it sends an SMS or voice verification code, runs a 60-second
 * resend cooldown, and submits the typed code together with the cause text to a delete endpoint.
 * onCreate requests a text code at once, and getSmsCode starts the shared CountDownTimer on
 * success. While the timer runs, the visible countdown label blocks new requests until onFinish
 * hides it. patchSmsCode reports the outcome to Unity through the onExitSuccess message, with
 * status 1 sent only after the authorization is cleared and each tracked activity is finished.
 */
package com.dorroria.login.exit;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorroria.login.LoginManage;
import com.dorroria.login.R;
import com.dorroria.login.UnityLoginAndroid;
import com.dorroria.login.entity.CaptchaEntity;
import com.dorroria.login.http.HttpsUtils;
import com.dorroria.login.utils.DisplayMetricsUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class LogoutActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView dao;
    private EditText editText1;
    private TextView tv;
    private TextView duanxing;
    private List<EditText> list;
    /**
     * Reason text built by LogoutCauseActivity, sent with the delete request and echoed in the log
     * map; it is null if the extra was not supplied.
     */
    private String cause;

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.duanxing) {
            // The countdown label stays visible while the cooldown runs, so its visibility doubles
            // as the lock that stops repeat code requests.
            if(dao.getVisibility() == View.VISIBLE) return;
            getSmsCode("text");
        } else if (v.getId() == R.id.zhuxiao_phone) {

            // An empty code field is ignored; any non-empty text is submitted without a length
            // check.
            if (!TextUtils.isEmpty(editText1.getText().toString())) {
                patchSmsCode(editText1.getText().toString());
            }

        } else if (v.getId() == R.id.yuying) {
            if(dao.getVisibility() == View.VISIBLE) return;
            getSmsCode("voice");
        }

    }

    /**
     * Built in onCreate and cancelled in onDestroy so no tick updates views of a destroyed
     * activity.
     */
    CountDownTimer mDownTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //动态设置屏幕宽高
        DisplayMetricsUtils.setCustomDensity(LogoutActivity.this,812);

        cause = getIntent().getStringExtra("cause");
        setContentView(R.layout.activity_logout);
        editText1 = findViewById(R.id.phone_1);
        tv = findViewById(R.id.place_t);
        dao = findViewById(R.id.daojishi);
        findViewById(R.id.zhuxiao_phone).setOnClickListener(this);
        findViewById(R.id.yuying).setOnClickListener(this);
        findViewById(R.id.close_ac).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list = new ArrayList<>();

        duanxing = findViewById(R.id.duanxing);
        duanxing.setOnClickListener(this);


        // 60 000 ms in total with 1 000 ms ticks; at 45 300 ms left onTick shows 45s, because the
        // integer division truncates.
        mDownTime = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                dao.setText(new StringBuilder().append("重新获取（")
                        .append(String.valueOf((int) (millisUntilFinished / 1000)) + "s")
                        .append(")"));

            }

            @Override
            public void onFinish() {
                dao.setVisibility(View.INVISIBLE);
            }
        };

        // A text code is requested as soon as the screen opens, so the user does not have to tap
        // first.
        getSmsCode("text");

    }

    @Override
    protected void onDestroy() {
        mDownTime.cancel();
        super.onDestroy();
    }


    void getSmsCode(final String type) {
        // type picks the endpoint suffix, giving games/rights/captcha.text or
        // games/rights/captcha.voice.
        HttpsUtils.getInstance().getPostApi().postSmsCode("games/rights/captcha."+type).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // For a non-2xx reply Retrofit's body() is null, so this throws and the catch
                    // shows the network error toast.
                    String content = new String(response.body().bytes());
                    // Success is judged on the raw text before parsing; the parsed data field is
                    // then shown as the place the code was sent to.
                    if (content.contains("\"status\":1")) {
                        // Cancelling first makes the cooldown restart from the full 60 seconds
                        // even if an earlier countdown was still running.
                        mDownTime.cancel();
                        CaptchaEntity data = new Gson().fromJson(content, CaptchaEntity.class);

                        tv.setText(new StringBuilder().append("验证码已发送至 ").append(data.getData()));
                        dao.setVisibility(View.VISIBLE);
                        mDownTime.start();
                    } else {
                        CaptchaEntity data = new Gson().fromJson(content, CaptchaEntity.class);
                        Toast.makeText(LogoutActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                    Log.d(LoginManage.TAG, "onResponse: " + content);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LogoutActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    String content = String.valueOf(t.getMessage());
                    Toast.makeText(LogoutActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.d(LoginManage.TAG, "onResponse: " + content);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    void patchSmsCode(String code) {
        // The map is built only for logging; the request itself passes code and cause directly.
        Map<String, Object> map = new HashMap<>();
        // the verification code is masked so it never reaches the log
        map.put("captcha", "***");
        map.put("remark", cause);
        Log.d(LoginManage.TAG, "patchSmsCode: " + new Gson().toJson(map));
        HttpsUtils.getInstance().getDeleteApi().deleteSmsCode("games/rights",code,cause).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String content = new String(response.body().bytes());
                    if (content.contains("\"status\":1")) {
                        // On success the HTTP client is refreshed and the stored authorization is
                        // set to empty before any screen closes or Unity is told.
                        HttpsUtils.getInstance().refresh();
                        LoginManage.getInstance().setAuthorization("");
                        for ( Activity activity : LoginManage.getInstance().getActivitys()){
                            try {
                                // Each finish has its own try, so one failing activity does not
                                // stop the rest from closing.
                                activity.finish();
                               
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                           
                        }
                        CaptchaEntity data = new CaptchaEntity();
                        data.setStatus(1);
                        // Unity receives status 1 under the same onExitSuccess name that failures
                        // use, so the receiver has to read the status to tell them apart.
                        UnityLoginAndroid.sendUnityMessage("onExitSuccess", new Gson().toJson(data));
                       
                    } else {
                        CaptchaEntity data = new Gson().fromJson(content, CaptchaEntity.class);
                        Toast.makeText(LogoutActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                        // A server rejection shows its message and reports status 0, but leaves
                        // this screen open so the user can try again.
                        CaptchaEntity da = new CaptchaEntity();
                        da.setStatus(0);
                        UnityLoginAndroid.sendUnityMessage("onExitSuccess", new Gson().toJson(da));
                    }


                } catch (Exception e) {
                    // If anything above throws, Unity gets status 0 along with this toast.
                    e.printStackTrace();
                    Toast.makeText(LogoutActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    CaptchaEntity da = new CaptchaEntity();
                    da.setStatus(0);
                    UnityLoginAndroid.sendUnityMessage("onExitSuccess", new Gson().toJson(da));
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    CaptchaEntity da = new CaptchaEntity();
                    da.setStatus(0);
                    da.setMessage(t.getMessage());
                    UnityLoginAndroid.sendUnityMessage("onExitSuccess", new Gson().toJson(da));
                    Toast.makeText(LogoutActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                // Only a transport failure closes this screen; rejections handled in onResponse
                // keep it open.
                LogoutActivity.this.finish();
            }
        });
    }
}
