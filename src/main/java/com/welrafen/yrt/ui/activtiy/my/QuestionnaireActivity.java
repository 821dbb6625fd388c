/*
 * Lists the questionnaire results fetched for one user id and leads either to a result's detail
 * screen or to a new questionnaire. onCreateActivity reads the uid and prepares the list and its
 * empty view, but the request only goes out from onCreateOptionsMenu, so loading depends on the
 * menu being built. A reply with status 0 replaces the adapter data. Any other status, or a failed
 * request, shows an error view whose click repeats the same request. Tapping a row opens
 * QuestionnaireActivity4 with that row's score, and a menu item opens QuestionnaireActivity3 for
 * the same uid.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrafen.yrt.R;
import com.welrafen.yrt.adapter.QuestionnairAdapter;
import com.welrafen.yrt.adapter.QuestionnairBean;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.model.MedicationPlanModel;
import com.welrafen.yrt.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionnaireActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private String mUid;
    private QuestionnairAdapter mAdapter;
    /**
     * Sent unchanged as the second argument of MedicationPlanModel.getData on every request,
     * including retries.
     */
    private int type = 5;
    private MenuItem mItem;

    /**
     * onCreateActivity reads the uid back under the "uid" key, and it is then used both for the
     * fetch and for the questionnaire form opened from the menu.
     */
    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, QuestionnaireActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_questionnaire;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        mUid = getIntent().getStringExtra("uid");
        initToolbar("问卷调查");
        initAdapter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_3, menu);
        mItem = menu.findItem(R.id.menu);
        // The span covers the title's full length, so the whole menu text is drawn white.
        SpannableString span = new SpannableString(mItem.getTitle());
        span.setSpan(new ForegroundColorSpan(Color.WHITE), 0, span.length(), 0);
        mItem.setTitle(span);
        // The fetch starts here rather than in onCreateActivity, so each call of this method
        // issues a new request.
        requestData();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked, so every item routed here opens the form for the current uid
        // before the default handling runs.
        QuestionnaireActivity3.start(context, mUid);
        return super.onOptionsItemSelected(item);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new QuestionnairAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // Inflated with a null parent. The adapter shows it whenever its data is empty, for
        // example after a status-0 reply with no data array.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which setNewData replaces on each
                // successful load.
                QuestionnairBean bean = mAdapter.getData().get(position);
                try {
                    QuestionnaireActivity4.start(context, bean.getScore());
                } catch (Exception ignored) {
                    QuestionnaireActivity4.start(context, 0);
                }
            }
        });
    }

    private void requestData() {
        showLoading();
        new MedicationPlanModel().getData(mUid, type, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                showContent();
                // Only status 0 is handled as success; every other value goes to the retryable
                // error view.
                if (JsonUtil.getInt(data, "status") == 0) {
                    List<QuestionnairBean> list = new ArrayList<>();
                    JSONArray array = JsonUtil.getJSONArray(data, "data");
                    // A missing data array leaves the list empty, which clears the adapter and
                    // shows the empty view.
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = JsonUtil.getJSONObject(array, i);
                            // Each element is turned back into a JSON string and parsed into a
                            // QuestionnairBean by JsonUtil.JsonToBean.
                            list.add(JsonUtil.JsonToBean(object.toString(), QuestionnairBean.class));
                        }
                    }
                    mAdapter.setNewData(list);
                } else {
                    showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry shows the loading state again and repeats the request with
                            // the same uid and type.
                            showLoading();
                            requestData();
                        }
                    });
                }
            }

            @Override
            public void onFail(String err) {
                showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        requestData();
                    }
                });
            }
        });
    }
}
