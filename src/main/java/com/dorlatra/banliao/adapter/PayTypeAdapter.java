/*
 * Lists payment methods through BaseQuickAdapter and marks one of them by its adapter position.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.PayTypeBean;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {

    /**
     * -1 means no row is marked. setSelectedPosition rebinds every row so that the old mark and
     * the new mark both update.
     */
    private int selectedPosition = -1;

    public PayTypeAdapter(int layoutResId, @Nullable List<PayTypeBean> data) {
        super(layoutResId, data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean item) {
        if (item == null) {
            return;
        }

        // payWay 2 or 3 gets the WeChat icon and label. Every other value, unknown ones included,
        // falls through to the Alipay icon and label.
        if (item.getPayWay() == 2 || item.getPayWay() == 3) {
            helper.setImageResource(R.id.pay_icon, R.mipmap.pay_icon_wechat);
            helper.setText(R.id.pay_name, "微信支付");
        }else{
            helper.setImageResource(R.id.pay_icon, R.mipmap.pay_icon_ali);
            helper.setText(R.id.pay_name, "支付宝支付");
        }


        // Compares against the holder's current adapter position rather than the item, so the
        // check mark follows the row index.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setImageResource(R.id.wx_check, R.mipmap.selected);
        } else {
            helper.setImageResource(R.id.wx_check, R.mipmap.unselect);
        }
    }
}
