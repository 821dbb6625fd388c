/*
 * Shows the outcome of the questionnaire: today's date as yyyy-MM-dd, the score from the start
 * intent followed by 分, and one of two advice texts chosen by that score.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QuestionnaireActivity4 extends BaseActivity {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    private int score;

    public static void start(Context context, int score) {
        Intent intent = new Intent(context, QuestionnaireActivity4.class);
        intent.putExtra("score", score);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_questionnaire4;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // A missing extra reads as 0, which leads to the 20-or-below message.
        score = getIntent().getIntExtra("score", 0);
        initToolbar("评估结果");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(new Date());
        tvTime.setText(time);
        tvScore.setText(score + "分");
        // The threshold is exclusive: a score of 20 shows the 20-or-below text, and 21 shows the
        // above-20 text.
        if (score > 20)
            tvDesc.setText("您的CAT问卷评分在20分以上或呼吸系统症状出现急性加重，请您及时到社区全科医生处就诊");
        else
            tvDesc.setText("您的CAT问卷评分在20分以下（含20分），并且无呼吸系统症状出现急性加重，请继续努力哦！");
    }
}
