/*
 * Pages through a list of TestBean items. requestData sets page to 0 on refresh or one past the
 * last page on load-more, asks the model for that page, and gives the parsed items, the over flag
 * and the refresh flag to the view. The page field is shared across calls: a failed load-more
 * steps it back, while a failure on page 0 shows the full error screen instead.
 */
package com.welrafen.yrt.mvp.presenter;

import android.view.View;

import com.welrafen.yrt.bean.TestBean;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.ITestContract;
import com.welrafen.yrt.mvp.model.TestModel;
import com.welrafen.yrt.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestPresenter extends ITestContract.ITestPresenter {

    //当前请求页数
    private int page=0;

    @Override
    public void requestData(final boolean isRefresh) {
        if (baseView == null) {
            return;
        }
        // Example: after pages 0 and 1 have loaded, load-more sets page to 2, and a refresh sets
        // it back to 0.
        if(isRefresh){
            page = 0;
        }else{
            page = page + 1;
        }
        //调用model请求，成功就展示数据，失败就显示error界面
        model.requestData(page,new INetCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                if (baseView == null) {
                    return;
                }
                baseView.showContent();
                baseView.setRefreshing(false);
                // This reply is judged by errorCode rather than status; 0 means success.
                int errorCode = JsonUtil.getInt(result, "errorCode");
                if (errorCode == 0) {
                    JSONObject data = JsonUtil.getJSONObject(result, "data");
                    JSONArray datas = JsonUtil.getJSONArray(data, "datas");
                    List<TestBean> testBeans=new ArrayList<>();
                    // Non-object entries are skipped, and an empty or missing array yields an
                    // empty list that is still delivered.
                    if(datas!=null&&datas.length()>0){
                       for(int i=0;i<datas.length();i++){
                           JSONObject jsonObject = JsonUtil.getJSONObject(datas, i);
                           if (jsonObject != null){
                               TestBean testBean= convertBean(jsonObject.toString(),TestBean.class);
                               testBeans.add(testBean);
                           }
                       }
                    }
                    // The over flag from data is passed to the view unchanged, together with the
                    // items and isRefresh.
                    boolean isOver = JsonUtil.getBoolean(data, "over");
                    baseView.requestDataSuccess(testBeans, isOver, isRefresh);
                } else {
                    // Page 0 has nothing on screen to fall back on, so the whole view switches to
                    // the error state, with a retry that repeats the call with the same isRefresh.
                    if (page == 0) {
                        baseView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseView.showLoading();
                                requestData(isRefresh);
                            }
                        });
                    } else  {
                        // the failed page is asked for again by the next load-more
                        page--;
                        baseView.requestDataFail();
                    }
                }
            }

            @Override
            public void onFail(String error) {
                if (baseView == null) {
                    return;
                }
                // The refresh indicator is stopped before either error branch runs.
                baseView.setRefreshing(false);
                if (page == 0) {
                    baseView.showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseView.showLoading();
                            requestData(isRefresh);
                        }
                    });
                } else  {
                    // This is the same rollback as the status-error branch: if page 2 fails, page
                    // returns to 1, so the next load-more asks for 2 again.
                    page--;
                    baseView.requestDataFail();
                }
            }
        });
    }

    @Override
    public ITestContract.ITestModel getModel() {
        return new TestModel();
    }
}
