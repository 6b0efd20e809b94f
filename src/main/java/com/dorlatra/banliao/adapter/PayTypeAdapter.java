package com.dorlatra.banliao.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.c_2;
import com.chad.library.adapter.base.f_2;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.PayTypeBean;

import java.util.List;

public class PayTypeAdapter extends c_2<PayTypeBean, f_2> {

    /**
     * -1 marks nothing selected until setSelectedPosition is called.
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
    protected void a(f_2 helper, PayTypeBean item) {
        if (item == null) {
            return;
        }

        // payWay 2 and 3 both show the WeChat icon and label. Any other value, unknown ones
        // included, shows Alipay.
        if (item.getPayWay() == 2 || item.getPayWay() == 3) {
            helper.b(R.id.pay_icon, R.mipmap.pay_icon_wechat);
            helper.a(R.id.pay_name, "微信支付");
        }else{
            helper.b(R.id.pay_icon, R.mipmap.pay_icon_ali);
            helper.a(R.id.pay_name, "支付宝支付");
        }


        // A full refresh on every selection change keeps just one row showing the selected mark.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.b(R.id.wx_check, R.mipmap.selected);
        } else {
            helper.b(R.id.wx_check, R.mipmap.unselect);
        }
    }
}
