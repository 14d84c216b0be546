/*
 * Lets the user tick any of six fixed deletion reasons in a two-column grid and add free text,
 * then opens LogoutActivity with the combined reason as the cause extra. Item clicks flip the
 * selection flag on the ShipsBean objects and rebind that row, and the submit button reads those
 * same flags. In TV mode a focus listener draws a border around the submit button, and the back
 * label replaces the close icon.
 */
package com.dorroria.login.exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorroria.login.R;
import com.dorroria.login.ShipsBean;
import com.dorroria.login.utils.CustomAnimationUtil;
import com.dorroria.login.utils.DisplayMetricsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LogoutCauseActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemClickListener {
    private RecyclerView rvShip;
    private MyCauseDetailAdapter myGoodsDetailAdapter;
    private LinearLayoutManager layoutManager;
    private List<ShipsBean> list;
    /**
     * Read from the launching intent; it decides both the adapter's focus borders and which back
     * control is shown.
     */
    private boolean isTvVersion = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //动态设置屏幕宽高
        DisplayMetricsUtils.setCustomDensity(LogoutCauseActivity.this,812);
        
        setContentView(R.layout.activity_logout_cause);

        isTvVersion = getIntent().getBooleanExtra("isTvVersion",false);

        list = new ArrayList<>();
        list.add(new ShipsBean("内容不感兴趣"));
        list.add(new ShipsBean("会员费太贵"));
        list.add(new ShipsBean("操作太复杂"));
        list.add(new ShipsBean("活动太少太乏味"));
        list.add(new ShipsBean("内存不够"));
        list.add(new ShipsBean("其他"));

        rvShip = findViewById(R.id.rv_ship);
        // Two columns put the six reasons into three rows.
        layoutManager = new GridLayoutManager(this, 2);


        TextView reason = findViewById(R.id.reason);

        rvShip.setLayoutManager(layoutManager);
        myGoodsDetailAdapter = new MyCauseDetailAdapter(R.layout.cause_detail_item,list,isTvVersion);
        ((SimpleItemAnimator) rvShip.getItemAnimator()).setSupportsChangeAnimations(false);

        // Change animations are turned off just above, so notifyItemChanged redraws the tick icon
        // in place rather than cross-fading the row.
        rvShip.setAdapter(myGoodsDetailAdapter);
        findViewById(R.id.bind_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder stringBuilder = new StringBuilder();
                // Selected reasons are appended in list order, each followed by a full-width
                // comma, and the typed text goes last; ticking the first and fifth and typing x
                // gives 内容不感兴趣，内存不够，x, while no selection and no text gives an empty cause.
                for (ShipsBean bean : list) {
                    if (bean.getCheckSelect()) {
                        stringBuilder.append(bean.getShipName());
                        stringBuilder.append("，");
                    }
                }
                stringBuilder.append(reason.getText().toString().trim());

                Intent intent = new Intent(LogoutCauseActivity.this, LogoutActivity.class);
                intent.putExtra("cause", stringBuilder.toString());
                startActivity(intent);

            }
        });

        if (isTvVersion) {
            AppCompatButton button = findViewById(R.id.bind_phone);
            // Focusable in touch mode so the button can take focus, which the listener below needs
            // in order to show its border.
            button.setFocusable(true);
            button.setFocusableInTouchMode(true);

            findViewById(R.id.cl_root_view).getViewTreeObserver().addOnGlobalFocusChangeListener(
                    (oldFocus, newFocus) -> {
                        // Repeated or null focus events are skipped; otherwise the border hides
                        // when the button loses focus and shows when it gains it.
                        if(newFocus == oldFocus)
                            return;
                        if(newFocus == null)
                            return;
                        if (oldFocus != null) {
                            if(oldFocus.getId() == R.id.bind_phone)
                                CustomAnimationUtil.handleFocusShowEvent(findViewById(R.id.iv_logout_border),false);
                        }

                        if(newFocus.getId() == R.id.bind_phone)
                            CustomAnimationUtil.handleFocusShowEvent(findViewById(R.id.iv_logout_border),true);
                    }
            );

            // TV layouts show the back label instead of the close icon; touch layouts do the
            // reverse.
            findViewById(R.id.close_ac).setVisibility(View.GONE);
            findViewById(R.id.tv_back).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.close_ac).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_back).setVisibility(View.GONE);
        }


        myGoodsDetailAdapter.setOnItemClickListener(this);

        findViewById(R.id.close_ac).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Toggling changes the same ShipsBean that the submit button later reads, and notifying
        // just this position rebinds only its icon.
        ShipsBean shipsBean = (ShipsBean) myGoodsDetailAdapter.getItem(position);
        shipsBean.setCheckSelect(!shipsBean.getCheckSelect());
        myGoodsDetailAdapter.notifyItemChanged(position);

    }
}
