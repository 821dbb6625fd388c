/*
 * Lists test items by title. Each title is parsed as HTML, so tags in it render as styled text
 * instead of appearing literally. The row layout comes from the caller.
 */
package com.welrafen.yrt.adapter;

import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrafen.yrt.R;
import com.welrafen.yrt.bean.TestBean;

import java.util.List;

public class TestMvpAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

    public TestMvpAdapter(int layoutResId, @Nullable List<TestBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestBean item) {
        helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle()));
    }
}
