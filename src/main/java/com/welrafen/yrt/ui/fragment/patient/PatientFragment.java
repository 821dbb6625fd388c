package com.welrafen.yrt.ui.fragment.patient;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrafen.yrt.R;
import com.welrafen.yrt.adapter.PatientAdapter;
import com.welrafen.yrt.base.BaseMvpFragment;
import com.welrafen.yrt.bean.PatientBean;
import com.welrafen.yrt.mvp.contract.PatientContract;
import com.welrafen.yrt.mvp.presenter.PatientPresenter;
import com.welrafen.yrt.ui.activtiy.patient.FollowListActivity;
import com.welrafen.yrt.ui.activtiy.patient.PatientDetailActivity;
import com.welrafen.yrt.ui.activtiy.patient.PatientEditIDActivity;
import com.welrafen.yrt.utils.StatusBarUtils;
import com.welrafen.yrt.utils.UserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 患者
 * <p>
 * The doctor's patients, sorted by their index letter, with a search box that filters by ID or
 * phone. The two rows above the list open the followed patients and the add-patient screen.
 */
public class PatientFragment extends BaseMvpFragment<PatientContract.IPatientPresenter> implements PatientContract.IPatientView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_search_patient)
    EditText mEtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Every patient of the last reply, sorted; the adapter shows this list or a filtered copy.
     */
    private List<PatientBean> mList = new ArrayList<>();
    private PatientAdapter mAdapter;

    @Override
    public View getLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_patient, container, false);
    }

    @Override
    public void onCreateFragment(@Nullable Bundle savedInstanceState) {
        // the same title padding as MyFragment, since the translucent status bar is a window
        // flag shared by both tabs
        StatusBarUtils.setTranslucentTitle(getActivity(), mTvTitle);
        initAdapter();
        initSearch();
        // The list itself is requested in onStart.
        showLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloaded on every onStart, so a patient bound in PatientEditIDActivity shows on return.
        presenter.getPatientList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // MainActivity switches tabs by hide/show, which does not run onStart.
        if (!hidden && presenter != null) {
            presenter.getPatientList();
        }
    }


    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PatientAdapter(R.layout.item_rlv_patient, mList, false);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData() is the list shown, filtered or not.
                PatientBean patientBean = mAdapter.getData().get(position);
                PatientDetailActivity.start(context, patientBean.getUid());
            }
        });
    }

    private void initSearch() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterData(s.toString());
            }
        });
    }

    /**
     * Shows the patients whose ID or phone contains the text; empty text shows them all.
     */
    private void filterData(String text) {
        String key = text == null ? "" : text.trim();
        if (TextUtils.isEmpty(key)) {
            mAdapter.updateList(mList);
            return;
        }
        List<PatientBean> filterList = new ArrayList<>();
        for (PatientBean bean : mList) {
            if (contains(bean.getPatients_id(), key) || contains(bean.getPhone(), key)) {
                filterList.add(bean);
            }
        }
        mAdapter.updateList(filterList);
    }

    private boolean contains(String value, String key) {
        return value != null && value.toUpperCase().contains(key.toUpperCase());
    }

    @OnClick({R.id.rl_follow, R.id.rl_add_patient})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_follow:
                FollowListActivity.start(context);
                break;
            case R.id.rl_add_patient:
                PatientEditIDActivity.start(context);
                break;
        }
    }

    @Override
    public PatientContract.IPatientPresenter getPresenter() {
        return new PatientPresenter();
    }

    @Override
    public String getToken() {
        return UserUtils.getToken();
    }

    @Override
    public void requestDataSuccess(List<PatientBean> data) {
        List<PatientBean> list = new ArrayList<>();
        if (data != null) {
            for (PatientBean bean : data) {
                // The presenter adds whatever convertBean returns, null included.
                if (bean != null) {
                    list.add(bean);
                }
            }
        }
        // The adapter tags the first row of each letter, so rows of one letter must be together.
        // The sort is stable: within a letter the server's order is kept. "#" goes after Z.
        Collections.sort(list, new Comparator<PatientBean>() {
            @Override
            public int compare(PatientBean o1, PatientBean o2) {
                return Integer.compare(sortKey(o1), sortKey(o2));
            }
        });
        mList = list;
        filterData(mEtSearch.getText().toString());
    }

    private int sortKey(PatientBean bean) {
        char first = Character.toUpperCase(bean.getLetters().charAt(0));
        return first >= 'A' && first <= 'Z' ? first : 'Z' + 1;
    }
}
