/*
 * Shows two appointment tabs, one MakeAnAppointmentFragment per entry in mTitles, with a
 * SlidingTabLayout linking the titles to the ViewPager pages. onCreateActivity sets up the
 * toolbar, then builds mFragments, and only then hands titles and fragments to the tab layout, so
 * the list must exist before setViewPager runs.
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
import com.welrafen.yrt.ui.fragment.my.MakeAnAppointmentFragment;

import java.util.ArrayList;

public class MakeAnAppointmentActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private ArrayList<Fragment> mFragments;
    private String[] mTitles = {"已预约", "新预约"};


    public static void start(Context context){
        context.startActivity(new Intent(context, MakeAnAppointmentActivity.class));
    }


    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("我的约诊");
        initFragments();

        mTabLayout.setViewPager(mViewPager,mTitles,this,mFragments);
    }

    private void initFragments(){
        mFragments = new ArrayList<>();

        // Fragment i gets the argument i + 1, so the first title gets 1 and the second gets 2;
        // since both lists come from mTitles, tabs and pages always have the same count.
        for (int i = 0; i<mTitles.length; i++){
            mFragments.add(MakeAnAppointmentFragment.newInstance(i + 1));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_make_an_appointment;
    }
}
