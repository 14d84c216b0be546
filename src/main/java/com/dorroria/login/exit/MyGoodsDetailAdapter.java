/*
 * Shows each rights string in one text view per row; the caller supplies the layout id, and the
 * data arrives later through setNewData.
 */
package com.dorroria.login.exit;

import com.dorroria.login.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyGoodsDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyGoodsDetailAdapter(int ships_detail_item) {

        super(ships_detail_item);

    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_text, item);
    }
}
