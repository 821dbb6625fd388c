/*
 * Binds each message row: it picks an icon from the message type and fills in the title and time
 * text.
 */
package com.welrafen.yrt.ui.fragment.my;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrafen.yrt.R;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    public MsgAdapter(int layoutResId, @Nullable List<MsgBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {
        // A null item returns early, so the recycled row keeps whatever it showed before.
        if (item == null) {
            return;
        }
        // A missing type is treated as "1", so such a message gets the first icon rather than
        // none.
        String mtype = "1";
        if (item.getMtype() != null) {
            mtype = item.getMtype();
        }
        ImageView iv = helper.getView(R.id.iv);
        // Types "2" and "5" share an icon. Any other value shows none, so a recycled row keeps
        // no previous item's icon.
        switch (mtype) {
            case "1":
                iv.setImageResource(R.drawable.msg21);
                break;
            case "2":
                iv.setImageResource(R.drawable.msg2);
                break;
            case "3":
                iv.setImageResource(R.drawable.msg1);
                break;
            case "4":
                iv.setImageResource(R.drawable.msg3);
                break;
            case "5":
                iv.setImageResource(R.drawable.msg2);
                break;
            default:
                iv.setImageDrawable(null);
                break;
        }
        // setText returns the helper, which lets both text fields be set in one chained call.
        helper.setText(R.id.tv_title, item.getTxt())
                .setText(R.id.tv_time, item.getCtime());
    }
}
