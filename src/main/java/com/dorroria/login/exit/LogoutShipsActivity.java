/*
 * First screen of the deletion flow: it fetches the user's rights as a list of strings, shows them
 * one per row, and on the button tap opens LogoutCauseActivity, forwarding the TV flag. The list
 * stays empty until the request returns with status 1, and any other reply or failure is only
 * logged. TV mode adds the same submit-button focus border and back-label swap as the cause
 * screen.
 */
package com.dorroria.login.exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dorroria.login.LoginManage;
import com.dorroria.login.R;
import com.dorroria.login.entity.RightsBean;
import com.dorroria.login.http.HttpsUtils;
import com.dorroria.login.utils.CustomAnimationUtil;
import com.dorroria.login.utils.DisplayMetricsUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutShipsActivity extends AppCompatActivity {
    private RecyclerView rvShip;
    private MyGoodsDetailAdapter goodsDetailAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Taken from the intent and forwarded unchanged to the next screen.
     */
    private boolean isTvVersion = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //动态设置屏幕宽高
        DisplayMetricsUtils.setCustomDensity(LogoutShipsActivity.this,812);

        setContentView(R.layout.activity_logout_ship);

        isTvVersion = getIntent().getBooleanExtra("isTvVersion",false);

        rvShip = findViewById(R.id.rv_ship);
        layoutManager = new LinearLayoutManager(this);
        rvShip.setLayoutManager(layoutManager);
        // The adapter starts with no items; initData fills it when the request completes.
        goodsDetailAdapter = new MyGoodsDetailAdapter(R.layout.ships_detail_item);
        rvShip.setAdapter(goodsDetailAdapter);

        findViewById(R.id.bind_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogoutShipsActivity.this, LogoutCauseActivity.class);
                // The flag travels with the intent because the cause screen reads it only from its
                // own extras.
                intent.putExtra("isTvVersion",isTvVersion);
                startActivity(intent);

            }
        });
        // Called after the adapter is attached, so setNewData in the callback has a bound list to
        // fill.
        initData();
        findViewById(R.id.close_ac).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (isTvVersion) {
            findViewById(R.id.cl_root_view).getViewTreeObserver().addOnGlobalFocusChangeListener(
                    (oldFocus, newFocus) -> {
                        if(newFocus == oldFocus)
                            return;
                        if(newFocus == null)
                            return;

                        // Same rule as on the cause screen: the border follows focus entering or
                        // leaving the submit button, and null or unchanged focus is ignored.
                        if (oldFocus != null) {
                            if(oldFocus.getId() == R.id.bind_phone)
                                CustomAnimationUtil.handleFocusShowEvent(findViewById(R.id.iv_logout_border),false);
                        }

                        if(newFocus.getId() == R.id.bind_phone)
                            CustomAnimationUtil.handleFocusShowEvent(findViewById(R.id.iv_logout_border),true);
                    }
            );

            findViewById(R.id.close_ac).setVisibility(View.GONE);
            findViewById(R.id.tv_back).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.close_ac).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_back).setVisibility(View.GONE);
        }

    }

    private void initData() {
        HttpsUtils.getInstance().getGetApi().getUserRights().enqueue(new Callback<RightsBean>() {
            @Override
            public void onResponse(Call<RightsBean> call, Response<RightsBean> response) {
                RightsBean data = response.body();
                // The parsed body is turned back into JSON only to test the status text; Gson
                // writes a null body as the string null, so the check fails and nothing is shown.
                String content = new String(new Gson().toJson(data));

                if (content.contains("\"status\":1")) {
                    // Replaces the adapter's rows with the server's strings.
                    goodsDetailAdapter.setNewData(data.getData());
                }


                Log.d(LoginManage.TAG, "onResponse: " + content);
            }

            @Override
            public void onFailure(Call<RightsBean> call, Throwable t) {
                try {
                    // new String throws on a null message, which the catch absorbs, so a failure
                    // produces at most a log line.
                    String content = new String(t.getMessage());
                    Log.d(LoginManage.TAG, "onResponse: " + content);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
