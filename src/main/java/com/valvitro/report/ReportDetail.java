/*
 * Shows a read-only report for one device check. It takes a QuestionModel from the launching
 * Intent and loads the model picture, the item's own picture and the order photos from the server
 * with Picasso. Each recorded answer becomes a green tick or a close icon, sometimes with the
 * chosen option's text. All work happens once in onCreate: views are bound first, then the model
 * is read, then setImages and the answer checks run, and both depend on questionModel already
 * being set. The only interaction is the menu image, which closes the screen.
 */
package com.valvitro.report;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valvitro.R;
import com.valvitro.UrlConstant;
import com.valvitro.questionCheck.DeviceImages;
import com.valvitro.questionCheck.QuestionModel;
import com.valvitro.questionCheck.QuestionOption;
import com.valvitro.questionCheck.QuestionsByScreen;
import com.squareup.picasso.Picasso;

/**
 * Activity whose view fields are bound once in onCreate and filled from questionModel; nothing is
 * refreshed after that.
 */
public class ReportDetail extends AppCompatActivity {

    /**
     * Text views for the device title and for answers whose option name is shown; the scN_qM part
     * follows the screen list and question index read from the model.
     */
    private TextView tv_mobile_name,tv_sc1_q1 ,tv_sc2_q2 ,tv_sc2_q3,tv_sc2_q4,tv_sc5_q1,tv_sc5_q2,tv_sc5_q3,tv_sc5_q4,tv_sc6_q1;
    /**
     * Status icons per question or option, plus iv_image for the model picture, iv_image1 to
     * iv_image6 for order photos and iv_image_id for the model's own image.
     */
    private ImageView iv_sc1_q1 ,iv_sc2_q1,iv_sc2_q2,iv_sc2_q3,iv_sc2_q4,iv_sc3_o1,iv_sc3_o2,iv_sc3_o3,iv_sc3_o4,iv_sc3_o5,iv_sc3_o6,iv_sc3_o7,iv_sc3_o8,iv_sc3_o9,iv_sc3_o10,iv_sc4_o1,iv_sc4_o2,iv_sc4_o3,iv_sc4_o4,iv_sc5_q1,iv_sc5_q2,iv_sc5_q3,iv_sc5_q4,iv_image,iv_image1 ,iv_image2,iv_image3,iv_image4,iv_image5,iv_image6,iv_image_id ;
    private RecyclerView recyclerView;
    private ImageView img_menu;
    /**
     * ll_billornot keeps the visibility the layout gives it unless the screen 6 check below
     * switches it to visible; it is never hidden from code.
     */
    private LinearLayout ll_billornot,ll_no_data_found;

    /**
     * Report data taken from the Intent; every filled view comes from it, so it must be assigned
     * before setImages and the answer checks run.
     */
    QuestionModel questionModel;
    Gson gson;
    /**
     * Binds views, reads the model, then fills images and answer rows. Each answer check reads
     * fixed list positions, so the model's screen lists must hold at least those entries, or get()
     * throws IndexOutOfBoundsException.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before findViewById, or every lookup below returns null.
        setContentView(R.layout.report_detail);

        ll_billornot =findViewById(R.id.ll_billornot);
        tv_mobile_name = findViewById(R.id.tv_mobile_name);
        tv_sc1_q1 = findViewById(R.id.tv_sc1_q1);
        tv_sc2_q2 = findViewById(R.id.tv_sc2_q2);
        tv_sc2_q3 = findViewById(R.id.tv_sc2_q3);
        tv_sc2_q4 = findViewById(R.id.tv_sc2_q4);
        tv_sc5_q1 = findViewById(R.id.tv_sc5_q1);
        tv_sc5_q2 = findViewById(R.id.tv_sc5_q2);
        tv_sc5_q3 = findViewById(R.id.tv_sc5_q3);
        tv_sc5_q4 = findViewById(R.id.tv_sc5_q4);
        tv_sc6_q1 = findViewById(R.id.tv_sc6_q1);

        iv_sc1_q1 = findViewById(R.id.iv_sc1_q1);
        iv_image = findViewById(R.id.iv_image);
        iv_image1 = findViewById(R.id.iv_image1);
        iv_image2 = findViewById(R.id.iv_image2);
        iv_image3 = findViewById(R.id.iv_image3);
        iv_image4 = findViewById(R.id.iv_image4);
        iv_image5 = findViewById(R.id.iv_image5);
        iv_image6 = findViewById(R.id.iv_image6);
        img_menu = findViewById(R.id.img_menu);
        iv_sc1_q1 = findViewById(R.id.iv_sc1_q1);
        iv_sc2_q1 = findViewById(R.id.iv_sc2_q1);
        iv_sc2_q2 = findViewById(R.id.iv_sc2_q2);
        iv_sc2_q3 = findViewById(R.id.iv_sc2_q3);
        iv_sc2_q4 = findViewById(R.id.iv_sc2_q4);
        iv_sc3_o1 = findViewById(R.id.iv_sc3_o1);
        iv_sc3_o2 = findViewById(R.id.iv_sc3_o2);
        iv_sc3_o3 = findViewById(R.id.iv_sc3_o3);
        iv_sc3_o4 = findViewById(R.id.iv_sc3_o4);
        iv_sc3_o5 = findViewById(R.id.iv_sc3_o5);
        iv_sc3_o6 = findViewById(R.id.iv_sc3_o6);
        iv_sc3_o7 = findViewById(R.id.iv_sc3_o7);
        iv_sc3_o8 = findViewById(R.id.iv_sc3_o8);
        iv_sc3_o9 = findViewById(R.id.iv_sc3_o9);
        iv_sc3_o10 = findViewById(R.id.iv_sc3_o10);
        iv_sc4_o1 = findViewById(R.id.iv_sc4_o1);
        iv_sc4_o2 = findViewById(R.id.iv_sc4_o2);
        iv_sc4_o3 = findViewById(R.id.iv_sc4_o3);
        iv_sc4_o4 = findViewById(R.id.iv_sc4_o4);
        iv_sc5_q1 = findViewById(R.id.iv_sc5_q1);
        iv_sc5_q2 = findViewById(R.id.iv_sc5_q2);
        iv_sc5_q3 = findViewById(R.id.iv_sc5_q3);
        iv_sc5_q4 = findViewById(R.id.iv_sc5_q4);
        iv_image_id = findViewById(R.id.iv_image_id);

        // The model is read only when the Intent carries extras, from the key "question".
        if(getIntent().getExtras()!=null)
        {
            // getSerializableExtra returns a Serializable, so it is cast; a value of another type
            // under "question" would throw ClassCastException.
            questionModel = (QuestionModel) getIntent().getSerializableExtra("question");

        }
        // Each image URL is UrlConstant.base_url followed by the relative path from the model;
        // Picasso shows image_not_available while the download is pending.
        Picasso.get().load(UrlConstant.base_url + questionModel.getModelImage()).placeholder(R.drawable.image_not_available).into(iv_image);
        Picasso.get().load(UrlConstant.base_url + questionModel.getImage()).placeholder(R.drawable.image_not_available).into(iv_image_id);
        // Runs only after questionModel is assigned, since setImages reads its order images.
        setImages();
        // Title is brand, " - ", model, then submodel in parentheses; for brand A, model B and
        // submodel C it reads "A - B (C)".
        tv_mobile_name.setText(questionModel.getBrandName()+" - "+questionModel.getModelName()+" ("+questionModel.getSubModelName()+")");




        // The menu image acts as a back control: tapping it finishes this activity and returns to
        // the previous screen.
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Screen 1 first question: selectPosition 0 shows the tick, any other position shows the
        // close icon.
        if(questionModel.getScreen1Question().get(0).getSelectPosition()==0)
        {
            iv_sc1_q1.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            iv_sc1_q1.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }
        // Screen 2 first question uses the opposite rule to screen 1: position 0 gives the close
        // icon, any other position gives the tick.
        if(questionModel.getScreen2Question().get(0).getSelectPosition()==0)
        {
            iv_sc2_q1.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }
        else
        {
            iv_sc2_q1.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }

        // Both branches set the same text, the name of the option at the selected index; only the
        // icon depends on the position. Example: selectPosition 3 shows the name of options.get(3)
        // with a tick, while selectPosition 1 shows the name of options.get(1) with the close
        // icon.
        if(questionModel.getScreen2Question().get(1).getSelectPosition()==3)
        {
            tv_sc2_q2.setText(questionModel.getScreen2Question().get(1).getOptions().get(questionModel.getScreen2Question().get(1).getSelectPosition()).getName());
            iv_sc2_q2.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            tv_sc2_q2.setText(questionModel.getScreen2Question().get(1).getOptions().get(questionModel.getScreen2Question().get(1).getSelectPosition()).getName());
            iv_sc2_q2.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }

        // Same pattern as the previous question, but here position 2 is the one that earns the
        // tick.
        if(questionModel.getScreen2Question().get(2).getSelectPosition()==2)
        {
            tv_sc2_q3.setText(questionModel.getScreen2Question().get(2).getOptions().get(questionModel.getScreen2Question().get(2).getSelectPosition()).getName());
            iv_sc2_q3.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            tv_sc2_q3.setText(questionModel.getScreen2Question().get(2).getOptions().get(questionModel.getScreen2Question().get(2).getSelectPosition()).getName());
            iv_sc2_q3.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }

        // The fourth screen 2 question also ticks only at position 2 and always shows the selected
        // option's name.
        if(questionModel.getScreen2Question().get(3).getSelectPosition()==2)
        {
            tv_sc2_q4.setText(questionModel.getScreen2Question().get(3).getOptions().get(questionModel.getScreen2Question().get(3).getSelectPosition()).getName());
            iv_sc2_q4.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            tv_sc2_q4.setText(questionModel.getScreen2Question().get(3).getOptions().get(questionModel.getScreen2Question().get(3).getSelectPosition()).getName());
            iv_sc2_q4.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }

        // Screen 3 uses the opposite rule to screen 4. Each of the ten options of its first
        // question shows the tick when not selected and the close icon when selected, and option
        // index k maps to iv_sc3_o(k+1).
        if(!questionModel.getScreen3Question().get(0).getOptions().get(0).isSelect())
        {
            iv_sc3_o1.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            iv_sc3_o1.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }
        if(!questionModel.getScreen3Question().get(0).getOptions().get(1).isSelect())
        {
            iv_sc3_o2.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            iv_sc3_o2.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }
        if(!questionModel.getScreen3Question().get(0).getOptions().get(2).isSelect())
        {
            iv_sc3_o3.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            iv_sc3_o3.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }
        if(!questionModel.getScreen3Question().get(0).getOptions().get(3).isSelect())
        {
            iv_sc3_o4.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            iv_sc3_o4.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }
        if(!questionModel.getScreen3Question().get(0).getOptions().get(4).isSelect())
        {
            iv_sc3_o5.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            iv_sc3_o5.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }
        if(!questionModel.getScreen3Question().get(0).getOptions().get(5).isSelect())
        {
            iv_sc3_o6.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            iv_sc3_o6.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }
        if(!questionModel.getScreen3Question().get(0).getOptions().get(6).isSelect())
        {
            iv_sc3_o7.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            iv_sc3_o7.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }
        if(!questionModel.getScreen3Question().get(0).getOptions().get(7).isSelect())
        {
            iv_sc3_o8.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            iv_sc3_o8.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }
        if(!questionModel.getScreen3Question().get(0).getOptions().get(8).isSelect())
        {
            iv_sc3_o9.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            iv_sc3_o9.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }
        // Index 9 is the last option read, so the first screen 3 question needs at least ten
        // options.
        if(!questionModel.getScreen3Question().get(0).getOptions().get(9).isSelect())
        {
            iv_sc3_o10.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            iv_sc3_o10.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }


        ///screen4


        if(questionModel.getScreen4Question().get(0).getOptions().get(0).isSelect())
        {
            // Selected screen 4 options get the tick, the reverse of screen 3; indexes 0 to 3 map
            // to iv_sc4_o1 to iv_sc4_o4.
            iv_sc4_o1.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            iv_sc4_o1.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }
        if(questionModel.getScreen4Question().get(0).getOptions().get(1).isSelect())
        {
            iv_sc4_o2.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            iv_sc4_o2.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }
        if(questionModel.getScreen4Question().get(0).getOptions().get(2).isSelect())
        {
            iv_sc4_o3.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            iv_sc4_o3.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }
        if(questionModel.getScreen4Question().get(0).getOptions().get(3).isSelect())
        {
            iv_sc4_o4.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            iv_sc4_o4.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }




        ///screen5

        if(questionModel.getScreen5Question().get(0).getSelectPosition()==2)
        {
            // On screen 5, position 2 replaces the option name with a fixed sentence and a tick.
            // Any other position shows the selected option's name with the close icon; for
            // example, position 0 shows the name of options.get(0).
            tv_sc5_q1.setText("No Scratches on phone");
            iv_sc5_q1.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            tv_sc5_q1.setText(questionModel.getScreen5Question().get(0).getOptions().get(questionModel.getScreen5Question().get(0).getSelectPosition()).getName());
            iv_sc5_q1.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }

        // Same rule for the second screen 5 question, with its own fixed text at position 2.
        if(questionModel.getScreen5Question().get(1).getSelectPosition()==2)
        {
            tv_sc5_q2.setText("No Dents on phone");
            iv_sc5_q2.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            tv_sc5_q2.setText(questionModel.getScreen5Question().get(1).getOptions().get(questionModel.getScreen5Question().get(1).getSelectPosition()).getName());
            iv_sc5_q2.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }

        if(questionModel.getScreen5Question().get(2).getSelectPosition()==2)
        {
            tv_sc5_q3.setText("No Defect on Panel");
            iv_sc5_q3.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            tv_sc5_q3.setText(questionModel.getScreen5Question().get(2).getOptions().get(questionModel.getScreen5Question().get(2).getSelectPosition()).getName());
            iv_sc5_q3.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }

        // All four screen 5 questions treat position 2 alike, so the screen 5 list needs entries
        // at indexes 0 to 3.
        if(questionModel.getScreen5Question().get(3).getSelectPosition()==2)
        {
            tv_sc5_q4.setText("Phone not bent");
            iv_sc5_q4.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
        }
        else
        {
            tv_sc5_q4.setText(questionModel.getScreen5Question().get(3).getOptions().get(questionModel.getScreen5Question().get(3).getSelectPosition()).getName());
            iv_sc5_q4.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        }


        ///screen6

        if(questionModel.getScreen4Question().get(0).getOptions().get(3).isSelect())
        {
            // The row is shown only when screen 4 option index 3 is selected, the same flag that
            // gives iv_sc4_o4 its tick. Otherwise the row and tv_sc6_q1 keep their layout state
            // and screen 6 is not read at all.
            ll_billornot.setVisibility(View.VISIBLE);
            // The text is "Phone Age : " followed by the name of the option at the selectPosition
            // of screen 6's first question.
            tv_sc6_q1.setText(("Phone Age : "+questionModel.getScreen6Question().get(0).getOptions().get(questionModel.getScreen6Question().get(0).getSelectPosition()).getName()));


        }


    }

    /**
     * Loads order photos into iv_image1 to iv_image6 from the first six entries of
     * getOrderImages. Each URL is base_url plus the entry's image path, with the same placeholder
     * as the main pictures.
     */
    private void setImages() {


        // With an empty list nothing is loaded and the six views keep their layout drawables; so
        // does each view past the end of a shorter list.
        if( questionModel.getOrderImages().size()>0)
        {
            // Writes the first entry's string form to the log at error level; it changes no view.
            Log.e("value image image",""+String.valueOf(questionModel.getOrderImages().get(0)));

            Picasso.get().load(UrlConstant.base_url + questionModel.getOrderImages().get(0).getImage()).placeholder(R.drawable.image_not_available).into(iv_image1);
            if (questionModel.getOrderImages().size() > 1)
                Picasso.get().load(UrlConstant.base_url + questionModel.getOrderImages().get(1).getImage()).placeholder(R.drawable.image_not_available).into(iv_image2);
            if (questionModel.getOrderImages().size() > 2)
                Picasso.get().load(UrlConstant.base_url + questionModel.getOrderImages().get(2).getImage()).placeholder(R.drawable.image_not_available).into(iv_image3);
            if (questionModel.getOrderImages().size() > 3)
                Picasso.get().load(UrlConstant.base_url + questionModel.getOrderImages().get(3).getImage()).placeholder(R.drawable.image_not_available).into(iv_image4);
            if (questionModel.getOrderImages().size() > 4)
                Picasso.get().load(UrlConstant.base_url + questionModel.getOrderImages().get(4).getImage()).placeholder(R.drawable.image_not_available).into(iv_image5);
            if (questionModel.getOrderImages().size() > 5)
                Picasso.get().load(UrlConstant.base_url + questionModel.getOrderImages().get(5).getImage()).placeholder(R.drawable.image_not_available).into(iv_image6);

        }



    }
}
