/*
 * A screen with two tabs, each a LookFragment, plus two ways to open LookDetail for an ID: the add
 * dialog's confirm callback and the search action of the text field. initFragments builds one
 * fragment per title, numbered from 1. SlidingTabLayout then ties those fragments to the ViewPager
 * under the same titles.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.ui.dialog.AddIdDialog;
import com.welrafen.yrt.utils.ToastUtils;

import java.util.ArrayList;

public class LookActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.et_search_patient)
    EditText mEditText;
    /**
     * The order of the titles fixes the fragment numbers: the first title gets LookFragment 1 and
     * the second gets 2.
     */
    private String[] mTitles = new String[]{"已通过", "申请中"};
    /**
     * Filled by initFragments with one fragment per title, in title order.
     */
    private ArrayList<Fragment> mFragments;

    private AddIdDialog mAddIdDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, LookActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("");
        initFragments();
        // mFragments must already be built here, and its order must match mTitles.
        mTabLayout.setViewPager(mViewPager, mTitles, this, mFragments);

        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAddIdDialog is read only at click time, and it is assigned just below, before
                // any click can happen.
                mAddIdDialog.show();
            }
        });
        mAddIdDialog = new AddIdDialog(context);
        mAddIdDialog.setAddDialogClickListener(new AddIdDialog.AddDialogClickListener() {
            @Override
            public void mDialogConfirmClick(View view, String id) {
                // The dialog's ID is passed on with no empty check, unlike the search field below.
                LookDetail.start(LookActivity.this,id);
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action opens details; every other action does nothing
                // here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String id = mEditText.getText().toString();
                    if (TextUtils.isEmpty(id)){
                        ToastUtils.show(context,"请输入ID");
                    }else {
                        LookDetail.start(LookActivity.this,id);
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs, even after a search.
                return false;
            }
        });
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        // i runs from 0, so the fragments get 1 and 2 for the two titles.
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(LookFragment.newInstance(i + 1));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_look;
    }
}
