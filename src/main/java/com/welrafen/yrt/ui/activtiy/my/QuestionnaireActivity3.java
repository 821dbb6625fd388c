/*
 * Collects answers to eight single-choice questions and submits them for the uid given at start.
 * The confirm click resolves the checked button of each RadioGroup into rb1 to rb8 and stops
 * unless all eight are answered. It then builds a JSON array of options/qid entries and hands it
 * to sub. sub posts the array with the token, uid, the title "CAT" and the summed score, and on
 * success opens QuestionnaireActivity4 with that score and finishes. The rb fields are state
 * shared by onClick, sub and getFenShu, so getFenShu only works after onClick has filled them.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.base.BaseBean;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.http.MyCallback;
import com.welrafen.yrt.http.UserService;
import com.welrafen.yrt.utils.ToastUtils;
import com.welrafen.yrt.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class QuestionnaireActivity3 extends BaseActivity {
    @BindView(R.id.rg1)
    RadioGroup rg1;
    @BindView(R.id.rg2)
    RadioGroup rg2;
    @BindView(R.id.rg3)
    RadioGroup rg3;
    @BindView(R.id.rg4)
    RadioGroup rg4;
    @BindView(R.id.rg5)
    RadioGroup rg5;
    @BindView(R.id.rg6)
    RadioGroup rg6;
    @BindView(R.id.rg7)
    RadioGroup rg7;
    @BindView(R.id.rg8)
    RadioGroup rg8;

    private String mUid;
    /**
     * Reassigned on every confirm click and null until the first click.
     */
    private RadioButton rb1, rb2, rb3, rb4, rb5, rb6, rb7, rb8;

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, QuestionnaireActivity3.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.b;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        mUid = getIntent().getStringExtra("uid");
        initToolbar("");
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById then yields
        // null, which the check below catches.
        rb1 = findViewById(rg1.getCheckedRadioButtonId());
        rb2 = findViewById(rg2.getCheckedRadioButtonId());
        rb3 = findViewById(rg3.getCheckedRadioButtonId());
        rb4 = findViewById(rg4.getCheckedRadioButtonId());
        rb5 = findViewById(rg5.getCheckedRadioButtonId());
        rb6 = findViewById(rg6.getCheckedRadioButtonId());
        rb7 = findViewById(rg7.getCheckedRadioButtonId());
        rb8 = findViewById(rg8.getCheckedRadioButtonId());
        if (rb1 == null || rb2 == null || rb3 == null || rb4 == null || rb5 == null || rb6 == null || rb7 == null || rb8 == null) {
            // An unanswered group stops here with a toast, before any JSON is built or any request
            // is sent.
            ToastUtils.show(context, "题目全部答完才能提交哦~");
            return;
        }
        JSONArray array = new JSONArray();
        // The second argument becomes qid, so array order and qid both run 1 to 8, matching rg1 to
        // rg8.
        array.put(getJsonObject(rb1, 1));
        array.put(getJsonObject(rb2, 2));
        array.put(getJsonObject(rb3, 3));
        array.put(getJsonObject(rb4, 4));
        array.put(getJsonObject(rb5, 5));
        array.put(getJsonObject(rb6, 6));
        array.put(getJsonObject(rb7, 7));
        array.put(getJsonObject(rb8, 8));
        sub(array.toString());
    }

    private JSONObject getJsonObject(RadioButton rb, int i) {
        JSONObject object = new JSONObject();
        try {
            // options holds the chosen button's label text, and getFenShu parses the same text as
            // a number.
            object.put("options", rb.getText().toString());
            object.put("qid", String.valueOf(i));
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and the possibly incomplete object is
            // still returned and added to the array.
            e.printStackTrace();
        }
        return object;
    }

    private void sub(String result) {
        // Both callbacks below dismiss the wait dialog.
        showWaitDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("token", UserUtils.getToken());
        map.put("uid", mUid);
        map.put("result", result);
        map.put("title", "CAT");
        // The score is the sum of the checked labels. For example, labels 1,2,0,3,4,1,2,5 give 18.
        map.put("score", getFenShu() + "");
        HttpClient.getIns().createService(UserService.class).sub_questionnaire(map).enqueue(new MyCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(Response<BaseBean<String>> response) {
                dismissWaitDialog();
                ToastUtils.show(context, "提交成功");
                // getFenShu is evaluated again from the same rb fields to pass the score to the
                // result screen.
                QuestionnaireActivity4.start(context, getFenShu());
                finish();
            }

            @Override
            public void onFail(String error) {
                dismissWaitDialog();
                // On failure the screen stays open with the answers kept, so confirm can be
                // pressed again.
                ToastUtils.show(context, error);
            }
        });
    }

    /**
     * Each checked label must be an integer string, or Integer.parseInt throws
     * NumberFormatException. Called before onClick has filled the rb fields, it throws
     * NullPointerException.
     */
    public int getFenShu() {
        int score = Integer.parseInt(rb1.getText().toString())
                + Integer.parseInt(rb2.getText().toString())
                + Integer.parseInt(rb3.getText().toString())
                + Integer.parseInt(rb4.getText().toString())
                + Integer.parseInt(rb5.getText().toString())
                + Integer.parseInt(rb6.getText().toString())
                + Integer.parseInt(rb7.getText().toString())
                + Integer.parseInt(rb8.getText().toString());
        return score;
    }
}
