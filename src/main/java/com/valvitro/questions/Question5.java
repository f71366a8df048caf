/*
 * Shows the final resale quote for a device, starting from the refurbished price in the
 * QuestionModel that arrives in the intent extra "question" and subtracting the price of each
 * answer the user gave. There are two paths. With the "MobileNotOpen" extra, only the price of
 * option 1 of the first screen-1 question is subtracted. Otherwise the substractScreen2 to
 * substractScreen6 methods each lower the shared refurbishedPrice field in turn. The result is
 * written back into the model, and the model is handed on to SchedulePickup. If the price goes
 * below zero, the price view and next button are swapped for a sell-other button and messages.
 */
package com.valvitro.questions;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valvitro.Dashboard;
import com.valvitro.R;
import com.valvitro.UrlConstant;
import com.valvitro.questionCheck.QuestionModel;
import com.valvitro.questionCheck.QuestionOption;
import com.valvitro.questionCheck.QuestionsByScreen;
import com.valvitro.schedulepickup.SchedulePickup;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class Question5 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Running quote. It is parsed from the model in onCreate, then read and reduced by every
     * substractScreen method, so those methods must run only after that parse.
     */
    private double refurbishedPrice = 0;
    @BindView(R.id.next_btn)
    TextView next_btn;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.img_menu)
    ImageView img_menu;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.img_mobile)
    ImageView img_mobile;
    @BindView(R.id.sell_other_btn)
    TextView sell_other_btn;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_message1)
    TextView tv_message1;
    @BindView(R.id.ll_price_view)
    LinearLayout ll_price_view;
    private QuestionModel questionModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question5);
        ButterKnife.bind(this);
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (getIntent().getExtras() != null) {
            questionModel = (QuestionModel) getIntent().getSerializableExtra("question");
        }
        // The model's price string must parse as a double, or Double.parseDouble throws
        // NumberFormatException before any view is filled.
        refurbishedPrice = Double.parseDouble(questionModel.getRefurbishedPrice());
        // The image URL is the base URL with the model's image path appended. Picasso shows the
        // placeholder drawable until the load finishes or fails.
        Picasso.get().load(UrlConstant.base_url + questionModel.getModelImage()).placeholder(R.drawable.placeholder).into(img_mobile);
        Gson gson = new Gson();
        String json = gson.toJson(questionModel);
        try {
            JSONObject obj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("befor data --- ", "vendor ---" + json);
        // hasExtra tests only whether the key is present. QuestionCheck puts "yes", but any value
        // selects this path.
        if (getIntent().hasExtra("MobileNotOpen")) {
            // Example: refurbished price 5000 and option 1 price 1200 gives 3800.0, because
            // String.valueOf on a double keeps the ".0". This path adds no Rs prefix.
            tv_price.setText("" + String.valueOf(refurbishedPrice - Double.parseDouble(questionModel.getScreen1Question().get(0).getOptions().get(1).getPrice()
            )));
            tv_brand.setText(questionModel.getBrandName());
            tv_model.setText(questionModel.getModelName() + "(" + questionModel.getSubModelName() + ")");
            // Stores the reduced quote in the model so that SchedulePickup receives the deducted
            // figure and not the starting price.
            questionModel.setRefurbishedPrice(String.valueOf(refurbishedPrice - Double.parseDouble(questionModel.getScreen1Question().get(0).getOptions().get(1).getPrice()
            )));
            // The field takes the reduced quote too, so the next button refuses a negative one.
            refurbishedPrice = Double.parseDouble(questionModel.getRefurbishedPrice());
            Log.e("after data  --- ", "vendor ---" + gson.toJson(questionModel));
        } else {
            // The order of subtraction does not change the total, but all five must finish before
            // the price is displayed and stored below.
            substractScreen2();
            substractScreen3();
            substractScreen4();
            substractScreen5();
            substractScreen6();
            tv_price.setText(getResources().getString(R.string.Rs) + String.valueOf(refurbishedPrice));
            tv_brand.setText(questionModel.getBrandName());
            tv_model.setText(questionModel.getModelName() + "(" + questionModel.getSubModelName() + ")");
            questionModel.setRefurbishedPrice(String.valueOf(refurbishedPrice));
            Log.e("after data  --- ", "vendor ---" + gson.toJson(questionModel));
            // A negative quote hides the price and the next button and shows the sell-other
            // option, so on this path the user cannot move on to pickup.
            if (refurbishedPrice < 0) {
                sell_other_btn.setVisibility(View.VISIBLE);
                tv_message.setVisibility(View.VISIBLE);
                tv_message1.setVisibility(View.VISIBLE);
                ll_price_view.setVisibility(View.GONE);
                next_btn.setVisibility(View.GONE);
            }
        }
        // Opens Dashboard on top of this activity without calling finish().
        sell_other_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Question5.this, Dashboard.class));
            }
        });
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the field as it stands at click time: the quote on either path, so a
                // negative not-open quote gets this dialog.
                if (refurbishedPrice < 0) {
                    // The click already runs on the UI thread, so runOnUiThread runs the runnable
                    // at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Question5.this);
                            alertDialog.setMessage("Dear Customer, Your device seems to have very little value due to its condition. we will not be able to offer you a resale quote for it please consider recycling this device.");
                            // A null listener means OK only dismisses the dialog. Because the
                            // dialog is not cancelable, OK is the only way to close it.
                            alertDialog.setPositiveButton("OK", null);
                            alertDialog.setCancelable(false);
                            alertDialog.create().show();
                        }
                    });
                } else {
                    // The model passed here carries the reduced price set by setRefurbishedPrice
                    // above.
                    Intent intent = new Intent(Question5.this, SchedulePickup.class);
                    intent.putExtra("question", questionModel);
                    startActivity(intent);
                }
            }
        });
    }

    private void substractScreen1() {
    }

    /**
     * For each screen-2 question, subtracts the price of the option at its selectPosition.
     * Example: two questions with chosen option prices 300 and 0 take 5000 down to 4700. An
     * out-of-range selectPosition throws IndexOutOfBoundsException.
     */
    private void substractScreen2() {
        for (int i = 0; i < questionModel.getScreen2Question().size(); i++) {
            int selectAns = questionModel.getScreen2Question().get(i).getSelectPosition();
            refurbishedPrice = refurbishedPrice - Double.parseDouble(questionModel.getScreen2Question().get(i).getOptions().get(selectAns).getPrice());
        }
        Log.e("price after screen 2", "" + refurbishedPrice);
    }

    /**
     * Looks only at the first screen-3 question and subtracts the price of every option flagged
     * selected, so several deductions can add up.
     */
    private void substractScreen3() {
        for (int i = 0; i < questionModel.getScreen3Question().get(0).getOptions().size(); i++) {
            if (questionModel.getScreen3Question().get(0).getOptions().get(i).isSelect()) {
                refurbishedPrice = refurbishedPrice - Double.parseDouble(questionModel.getScreen3Question().get(0).getOptions().get(i).getPrice());
            }
        }
        Log.e("price after screen 3", "" + refurbishedPrice);
    }

    /**
     * Works the other way from screen 3: each option of the first screen-4 question that is not
     * selected is subtracted. Example: four options with only 0 and 3 selected subtracts the
     * prices of options 1 and 2.
     */
    private void substractScreen4() {
        for (int i = 0; i < questionModel.getScreen4Question().get(0).getOptions().size(); i++) {
            if (!questionModel.getScreen4Question().get(0).getOptions().get(i).isSelect()) {
                refurbishedPrice = refurbishedPrice - Double.parseDouble(questionModel.getScreen4Question().get(0).getOptions().get(i).getPrice());
            }
        }
        Log.e("price after screen 4", "" + refurbishedPrice);
    }

    /**
     * Same rule as screen 2: one deduction per question, taken from the option at its
     * selectPosition.
     */
    private void substractScreen5() {
        for (int i = 0; i < questionModel.getScreen5Question().size(); i++) {
            int selectAns = questionModel.getScreen5Question().get(i).getSelectPosition();
            refurbishedPrice = refurbishedPrice - Double.parseDouble(questionModel.getScreen5Question().get(i).getOptions().get(selectAns).getPrice());
        }
        Log.e("price after screen 5", "" + refurbishedPrice);
    }

    /**
     * The screen-6 deduction applies only when option index 3 of the first screen-4 question is
     * selected, so that question needs at least four options or get(3) throws.
     */
    private void substractScreen6() {
        if (questionModel.getScreen4Question().get(0).getOptions().get(3).isSelect()) {
            int selectAns = questionModel.getScreen6Question().get(0).getSelectPosition();
            refurbishedPrice = refurbishedPrice - Double.parseDouble(questionModel.getScreen6Question().get(0).getOptions().get(selectAns).getPrice());
        }
        Log.e("price after screen 6", "" + refurbishedPrice);
    }

    /**
     * This activity is never registered as a listener. Every button in onCreate uses its own
     * anonymous listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
