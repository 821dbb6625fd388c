/*
 * Shows a message center with two tabs, one MsgFragment per entry in mTitles, with the
 * SlidingTabLayout tying titles to ViewPager pages. initFragments has to fill mFragments before
 * setViewPager receives it in onCreateActivity.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.ui.fragment.my.MsgFragment;

import java.util.ArrayList;

public class MsgActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private ArrayList<Fragment> mFragments;
    private String[] mTitles = {"我的消息", "系统消息"};


    public static void start(Context context){
        context.startActivity(new Intent(context, MsgActivity.class));
    }


    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("消息中心");
        initFragments();

        mTabLayout.setViewPager(mViewPager,mTitles,this,mFragments);
    }

    private void initFragments(){
        mFragments = new ArrayList<>();

        // Each page gets its 1-based tab position, 1 for the first title and 2 for the second, and
        // the loop bound keeps pages and titles equal in number.
        for (int i = 0; i<mTitles.length; i++){
            mFragments.add(MsgFragment.newInstance(i + 1));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_msg;
    }
}
