/*
 * Loads a paged list of appointments for the view's token and type. requestData either restarts at
 * page 0 (refresh) or moves the page counter forward (load more), asks the model for that page,
 * and converts each entry of data.list into an AppiontmentBean. The page field is shared across
 * calls and moved back when a load-more fails, while a failed first page shows an error screen
 * whose click retries. The view learns whether more pages remain from a comparison of pageIndex
 * with pageAll.
 */
package com.welrafen.yrt.mvp.presenter;

import android.text.TextUtils;
import android.view.View;

import com.welrafen.yrt.bean.AppiontmentBean;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.MakeAnAppointmentContract;
import com.welrafen.yrt.mvp.model.MakeAnAppointmentModel;
import com.welrafen.yrt.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MakeAnAppointmentPresenter extends MakeAnAppointmentContract.IMakeAnAppointmentPresenter {

    /**
     * Index of the most recently requested page; a refresh sets it to 0 and each load-more
     * increments it.
     */
    private int page = 1;

    @Override
    public MakeAnAppointmentContract.IMakeAnAppointmentModel getModel() {
        return new MakeAnAppointmentModel();
    }

    @Override
    public void requestData(final boolean isRefresh) {
        if (baseView == null) {
            return;
        }

        // With no token nothing is requested and the page counter stays unchanged.
        if (TextUtils.isEmpty(baseView.getToken())) {
            return;
        }

        // Example: a refresh sets page to 0, then two load-mores request pages 1 and 2; if page 2
        // fails, page goes back to 1.
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }

        model.addMakeAnAppointmentParams(baseView.getToken(), baseView.getType(), page, new INetCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (baseView == null) {
                    return;
                }

                // Content is shown and the refresh indicator stopped before the status is read, so
                // both are cleared even on a server error.
                baseView.showContent();
                baseView.setRefreshing(false);

                int status = JsonUtil.getInt(jsonObject, "status");

                if (status == 0) {
                    JSONObject data = JsonUtil.getJSONObject(jsonObject, "data");
                    if (data != null) {
                        JSONArray array = JsonUtil.getJSONArray(data, "list");
                        List<AppiontmentBean> appointments = new ArrayList<>();
                        // A missing or empty list still yields an empty list, which is passed on
                        // to the view.
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++ ) {
                                JSONObject item = JsonUtil.getJSONObject(array, i);
                                // Entries that are not JSON objects are skipped, so the result can
                                // be shorter than the array.
                                if (item != null) {
                                    AppiontmentBean bean = convertBean(item.toString(), AppiontmentBean.class);
                                    appointments.add(bean);
                                }
                            }


                        }

                        int pageAll = JsonUtil.getInt(data, "pageAll");
                        int pageIndex = JsonUtil.getInt(data, "pageIndex");

                        // The last page is reached when pageIndex is at least pageAll; for
                        // example, pageIndex 3 with pageAll 3 reports no more pages. isRefresh is
                        // passed through so the view knows which kind of load finished.
                        baseView.requestDataSuccess(appointments, pageIndex >= pageAll, isRefresh);

                    }
                } else {
                    // Page 0 is the first page of a refresh, so there is no earlier list to keep;
                    // a retryable error screen is shown instead.
                    if (page == 0) {
                        baseView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseView.showLoading();
                                // The retry reuses the original isRefresh, so a refresh retry
                                // resets page to 0 again.
                                requestData(isRefresh);
                            }
                        });
                    } else {
                        // the failed page is asked for again by the next load-more
                        page--;
                        baseView.requestDataFail();
                    }

                }
            }

            @Override
            public void onFail(String msg) {
                if (baseView == null) {
                    return;
                }

                // Only the refresh indicator is stopped here; the error screen or requestDataFail
                // decides what the view shows next.
                baseView.setRefreshing(false);

                if (page == 0) {
                    baseView.showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseView.showLoading();
                            requestData(isRefresh);
                        }
                    });
                } else {
                    // Same rollback as the server-error branch.
                    page--;
                    baseView.requestDataFail();
                }


            }
        });


    }
}
