/*
 * Main activity: it hosts a side drawer and a content container whose first screen is the company
 * list fragment. onCreate reads the saved mobile number from the "PhoneUp" preferences and uses it
 * to pick which of the two drawer sections is visible. The drawer's logout, login and report items
 * each close the drawer or leave the screen and start another activity. The getters and setters
 * hold selection state (mobile number, company id, question model) for any code that has this
 * activity. The back key uses fragCount to decide between popping the back stack and sending the
 * task to the background.
 */
package com.valvitro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitro.company.Mobile_Company2;
import com.valvitro.questionCheck.QuestionModel;
import com.valvitro.report.Report;
import com.valvitro.signup.Login_Screen;

import java.util.ArrayList;

public class Dashboard extends AppCompatActivity implements IntentStarter {
    /**
     * Back-press depth read by onBackPressed and changed only through setFragCount; the default 0
     * makes back send the task to the background.
     */
    int fragCount = 0;
    private Toolbar mToolbar;
    private ImageView img_menu;
    private DrawerLayout drawer;
    private RelativeLayout rl_drawer, rl_report;
    private TextView txt_login;
    private RelativeLayout rl_logout;
    private ImageView img_next;
    int[] list2;
    ArrayList<String> list;
    public LinearLayout rl_Content, ll_drawer1, ll_drawer2;
    int selectedCompanyId = 0;
    /**
     * Starts as "" and is replaced in onCreate by the stored value, which is also "" when no
     * number was saved.
     */
    String Mobile = "";

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    /**
     * Stays null until setQuestionModelMain is called.
     */
    QuestionModel questionModelMain;

    public QuestionModel getQuestionModelMain() {
        return questionModelMain;
    }

    public void setQuestionModelMain(QuestionModel questionModelMain) {
        this.questionModelMain = questionModelMain;
    }

    public int getSelectedCompanyId() {
        return selectedCompanyId;
    }

    public void setSelectedCompanyId(int selectedCompanyId) {
        this.selectedCompanyId = selectedCompanyId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        rl_Content = (LinearLayout) findViewById(R.id.rl_Content);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        txt_login = (TextView) findViewById(R.id.txt_login);
        ll_drawer1 = (LinearLayout) findViewById(R.id.ll_drawer1);
        ll_drawer2 = (LinearLayout) findViewById(R.id.ll_drawer2);
        rl_logout = (RelativeLayout) findViewById(R.id.rl_logout);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        setSupportActionBar(mToolbar);
        mToolbar.setLogo(R.drawable.logo);
        mToolbar.setTitle("");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        rl_drawer = (RelativeLayout) findViewById(R.id.rl_drawer);
        drawer = (DrawerLayout) findViewById(R.id.drawer);
        rl_report = (RelativeLayout) findViewById(R.id.rl_report);
        // Makes sure the drawer starts closed whenever the activity is created.
        drawer.closeDrawer(rl_drawer);

        // Reads the same preferences file that logout clears. For example, with no saved "Mobile"
        // key the value is "", so ll_drawer1 is hidden and ll_drawer2 is shown.
        Mobile = getSharedPreferences("PhoneUp", Context.MODE_PRIVATE).getString("Mobile", "");
        if (Mobile.equals("")) {
            ll_drawer1.setVisibility(View.GONE);
            ll_drawer2.setVisibility(View.VISIBLE);
        } else {
            ll_drawer1.setVisibility(View.VISIBLE);
            ll_drawer2.setVisibility(View.GONE);
        }
        Mobile_Company2 mobile_company = new Mobile_Company2();
        // The first screen goes into rl_Content with the same tag and back-stack handling that the
        // list adapters use for later screens.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.rl_Content, mobile_company, "sfavouriteContacts");
        ft.addToBackStack(null);
        ft.commit();
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(rl_drawer);
            }
        });
        rl_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences.Editor spe = getSharedPreferences("PhoneUp", Context.MODE_PRIVATE).edit();
                // clear removes every key in "PhoneUp", including "Mobile". commit writes the
                // change synchronously, so it is stored before the activity finishes.
                spe.clear();
                spe.commit();
                finish();

                Intent intent = new Intent(Dashboard.this, Login_Screen.class);
                // NEW_TASK together with CLEAR_TASK makes the login screen the root of a fresh
                // task and drops the earlier activities.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });

        txt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike logout, this leaves Dashboard running under the login screen.
                drawer.closeDrawer(rl_drawer);
                Intent i = new Intent(Dashboard.this, Login_Screen.class);
                startActivity(i);
            }
        });

        rl_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.closeDrawer(rl_drawer);
                Intent i = new Intent(Dashboard.this, Report.class);
                startActivity(i);
            }
        });

    }

    public void setFragCount(int fragCount) {
        this.fragCount = fragCount;
    }

    @Override
    public void onBackPressed() {
        Log.e("this is backpress --- ", fragCount + "");
        Log.e("thi second backpres -- ", getFragmentManager().getBackStackEntryCount() + "");

        // Example: when fragCount is 0, back only backgrounds the app. When it is 2, the default
        // handling runs and can pop a fragment transaction.
        if(fragCount==0)
        {
            moveTaskToBack(true);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void startMyIntent(Intent intent) {
        startActivity(intent);
    }
}
