/*
 * Shows each questionnaire as a row with its title and its score followed by 分. The layout is
 * always item_rlv_questionnair, so callers pass only the data list, which may be null.
 */
package com.welrafen.yrt.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrafen.yrt.R;

import java.util.List;

public class QuestionnairAdapter extends BaseQuickAdapter<QuestionnairBean,BaseViewHolder> {
    public QuestionnairAdapter ( @Nullable List<QuestionnairBean> data ) {
        super(R.layout.item_rlv_questionnair, data);
    }

    @Override
    protected void convert ( BaseViewHolder helper, QuestionnairBean item ) {
        helper.setText(R.id.tv_title, item.getTitle()).
                setText(R.id.tv_score, item.getScore() + "分");
    }
}
