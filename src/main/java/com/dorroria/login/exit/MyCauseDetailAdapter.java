/*
 * Binds each reason's text and its ticked or unticked icon; in TV mode it also shows a border
 * while a row has focus.
 */
package com.dorroria.login.exit;

import android.view.View;
import android.widget.ImageView;

import com.dorroria.login.R;
import com.dorroria.login.ShipsBean;
import com.dorroria.login.utils.CustomAnimationUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyCauseDetailAdapter extends BaseQuickAdapter<ShipsBean, BaseViewHolder> {

    private boolean isTvVersion;

    public MyCauseDetailAdapter(int cause_detail_item, List<ShipsBean> list,boolean isTvVersion) {

        super(cause_detail_item, list);
        this.isTvVersion = isTvVersion;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipsBean item) {

        helper.setText(R.id.tv_text1, item.getShipName());

        // The icon is worked out from the bean's flag on every bind, so a toggle plus
        // notifyItemChanged is enough to update it.
        helper.setImageResource(R.id.jiao_biao1, item.getCheckSelect() ? R.mipmap.xuanzhong : R.mipmap.meixuanzhong);

        if(!isTvVersion)
            return;

        // The listener is set anew on each bind, replacing any earlier one on a recycled row.
        helper.itemView.setOnFocusChangeListener((v, hasFocus) -> CustomAnimationUtil.handleFocusShowEvent(
                v.findViewById(R.id.iv_border),hasFocus
        ));
    }
}
