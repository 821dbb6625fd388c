/*
 * Lets the user turn five reminders on or off for one patient: day, night, medicine, mmrc and cat,
 * each backed by a SwitchButton and a tag from 1 to 5. getremindurl fetches the current settings
 * for the patient uid, and reloadswitch copies them onto the switches. Flipping a switch calls
 * putremindurl, which posts only that reminder's new value, "1" or "-1". It then fetches the
 * settings again, so the switches end up showing what the server returned. The menu leads to the
 * rules screen.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.bean.BaseResponse;
import com.welrafen.yrt.bean.MirRemindBean;
import com.welrafen.yrt.myhttp.HttpMethod;
import com.welrafen.yrt.myhttp.service.HttpService;
import com.welrafen.yrt.utils.UserUtils;
import com.suke.widget.SwitchButton;

public class MirPatientRemindActivity extends BaseActivity {
    private Toolbar toolbar;

    /**
     * The patient id goes under the key "uid", which onCreate reads into useruid for both
     * requests.
     */
    public static void start(Context from, String uid) {
        Intent intent = new Intent(from, MirPatientRemindActivity.class);
        intent.putExtra("uid", uid);
        from.startActivity(intent);
    }

    /**
     * Tags used in putremindurl: daysw 1, neightsw 2, medictionsw 3, mmrcsw 4, catsw 5.
     */
    SwitchButton daysw;
    SwitchButton neightsw;
    SwitchButton medictionsw;
    SwitchButton mmrcsw;
    SwitchButton catsw;
    /**
     * Last values fetched by getremindurl, one per switch, kept as the strings the server sends.
     */
    public String daymind;
    public String neightmind;
    public String medictionmind;
    public String mmrcmind;
    public String catmind;
    public String useruid;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mir_patient_remind;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here and the views are looked up with findViewById; onCreateActivity
        // is left empty.
        setContentView(R.layout.activity_mir_patient_remind);
        initToolbar("提示");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        daysw = findViewById(R.id.remind_day);
        neightsw = findViewById(R.id.remind_night);
        medictionsw = findViewById(R.id.remind_medication);
        mmrcsw = findViewById(R.id.remind_mmrc);
        catsw = findViewById(R.id.remind_cat);
        // useruid is read before getremindurl runs at the end of onCreate, since both requests
        // send it.
        useruid = getIntent().getStringExtra("uid");
        daysw.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                // Checked sends "1" and unchecked sends "-1" for tag 1; the four listeners below
                // follow the same pattern with tags 2 to 5.
                if (isChecked) {
                    putremindurl("1", 1);
                } else {
                    putremindurl("-1", 1);
                }
            }
        });
        neightsw.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    putremindurl("1", 2);
                } else {
                    putremindurl("-1", 2);
                }
            }
        });
        medictionsw.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    putremindurl("1", 3);
                } else {
                    putremindurl("-1", 3);
                }
            }
        });
        mmrcsw.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    putremindurl("1", 4);
                } else {
                    putremindurl("-1", 4);
                }
            }
        });
        catsw.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    putremindurl("1", 5);
                } else {
                    putremindurl("-1", 5);
                }
            }
        });
        // The switches keep their layout state until this response arrives.
        getremindurl();
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {

    }

    public void getremindurl() {
        new HttpService(context, HttpMethod.GET)
                .addUrl("https://app.example/api/doctor/getPatientTips")
                .addParam("token", UserUtils.getToken())
                .addParam("uid", useruid)
                .addResponseInfoClass(MirRemindBean.class)
                .execute((isSuccess, statusCode, message, response) -> {
                    // On a failed request or a nonzero status nothing is copied, and the switches
                    // keep their current state.
                    if (isSuccess && statusCode == 0) {
                        MirRemindBean mirRemindBean = (MirRemindBean) response;
                        // mirRemindBean.data is read without a null check, so a success response
                        // must carry it.
                        daymind = mirRemindBean.data.day;
                        neightmind = mirRemindBean.data.night;
                        medictionmind = mirRemindBean.data.medicine;
                        mmrcmind = mirRemindBean.data.mmrc;
                        catmind = mirRemindBean.data.cat;
                        reloadswitch();
                    }
                });
    }

    /**
     * Only the value "1" turns its switch on; "-1" (off) and anything else turn it off.
     */
    public void reloadswitch() {
        if ("1".equals(daymind)) {
            daysw.setChecked(true);
        } else {
            daysw.setChecked(false);
        }
        if ("1".equals(neightmind)) {
            neightsw.setChecked(true);
        } else {
            neightsw.setChecked(false);
        }
        if ("1".equals(medictionmind)) {
            medictionsw.setChecked(true);
        } else {
            medictionsw.setChecked(false);
        }
        if ("1".equals(mmrcmind)) {
            mmrcsw.setChecked(true);
        } else {
            mmrcsw.setChecked(false);
        }
        if ("1".equals(catmind)) {
            catsw.setChecked(true);
        } else {
            catsw.setChecked(false);
        }
    }


    /**
     * Sends one change: the reminder chosen by tag gets number, and the other four go as empty
     * strings. For example, tag 3 with "-1" posts medicine="-1" with day, night, mmrc and cat
     * empty. A tag outside 1 to 5 posts all five empty.
     */
    public void putremindurl(String number, int tag) {
        String day = "";
        String night = "";
        String medicine = "";
        String mmrc = "";
        String cat = "";
        if (tag == 1) {
            day = number;
        } else if (tag == 2) {
            night = number;
        } else if (tag == 3) {
            medicine = number;
        } else if (tag == 4) {
            mmrc = number;
        } else if (tag == 5) {
            cat = number;
        }
        new HttpService(context, HttpMethod.POST)
                .addUrl("https://app.example/api/doctor/setPatientTips")
                .addParam("token", UserUtils.getToken())
                .addParam("uid", useruid)
                .addParam("day", day.trim())
                .addParam("night", night.trim())
                .addParam("medicine", medicine.trim())
                .addParam("mmrc", mmrc.trim())
                .addParam("cat", cat.trim())
                .addResponseInfoClass(BaseResponse.class)
                .execute((isSuccess, statusCode, message, response) -> {
                    // The settings are fetched again whatever the outcome, so when that fetch
                    // succeeds, a rejected change shows as the switch returning to the stored
                    // value.
                    getremindurl();
                });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The single menu item gets the title "规则", painted white over its whole length.
        getMenuInflater().inflate(R.menu.menu_send_msg, menu);
        MenuItem mItem = menu.findItem(R.id.menu);
        SpannableString sp = new SpannableString("规则");
        sp.setSpan(new ForegroundColorSpan(Color.WHITE), 0, sp.length(), 0);
        mItem.setTitle(sp);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item opens MirRemindRuleActivity, whatever its id.
        Intent intent = new Intent(context, MirRemindRuleActivity.class);
        startActivity(intent);
        return super.onOptionsItemSelected(item);
    }
}
