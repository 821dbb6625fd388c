/*
 * Binds patient rows grouped by the first character of getLetters. That letter appears as a header
 * tag only on the first row of its group, and a checkbox is shown or hidden by isSelect, with its
 * image following each item's selected state. getPositionForSection also serves a side index bar,
 * and updateList swaps the backing data and redraws.
 */
package com.welrafen.yrt.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrafen.yrt.R;
import com.welrafen.yrt.bean.PatientBean;

import java.util.List;

public class PatientAdapter extends BaseQuickAdapter<PatientBean, BaseViewHolder> {
    private boolean isSelect;

    public PatientAdapter(int layoutResId, @Nullable List<PatientBean> data, boolean isSelect) {
        super(layoutResId, data);
        this.isSelect = isSelect;
    }


    @Override
    protected void convert(BaseViewHolder helper, PatientBean item) {
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getPatients_id()) ? "未设置" : item.getPatients_id()).setText(R.id.tv_phone, item.getPhone());
        int pos = helper.getAdapterPosition();
        //根据position获取该首字母的char值
        int section = getSectionForPosition(pos);
        //对于需要的position，获取该首字母第一次出现的位置
        int firstPosition = getPositionForSection(section);

        // Only the earliest row with the same first character shows the tag: letters A, A, B put
        // tags on rows 0 and 2. The search upper-cases but the section value does not, so a letter
        // stored in lower case finds no match and its row gets no tag.
        if (pos == firstPosition) {
            helper.getView(R.id.text_tag).setVisibility(View.VISIBLE);
            helper.setText(R.id.text_tag, item.getLetters());
        } else {
            helper.getView(R.id.text_tag).setVisibility(View.GONE);
        }

        helper.getView(R.id.iv_select).setVisibility(isSelect == true ? View.VISIBLE : View.GONE);

        // Select mode hides the tag; otherwise the first-row check above stands.
        if (isSelect) helper.getView(R.id.text_tag).setVisibility(View.GONE);

        helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.ic_cbx_pressed : R.drawable.ic_cbx_normal);

    }

    private int getSectionForPosition(int position) {
        return mData.get(position).getLetters().charAt(0);
    }


    //侧滑栏查找A-Z在list中的位置
    public int getPositionForSection(int section) {

        // The scan runs from the top, so the earliest index wins. It returns -1 when no row's
        // upper-cased first character equals section.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public void updateList(List<PatientBean> list) {
        // Replaces the backing list reference without copying, then redraws every row, including
        // the tag and checkbox state.
        this.mData = list;
        notifyDataSetChanged();
    }
}
