/*
 * Shows screen-condition questions taken from a QuestionModel in the fragment arguments, one row
 * per question, each with a nested list of its options. Tapping an option stores its index on that
 * question object and copies the option's name into one of four answer strings, chosen by the
 * question's position. The next button opens Question2 only when all four answers are non-empty.
 * Both inner adapters read the fragment's questionModel and questionsList, so onCreateView must
 * set these before the list binds.
 */
package com.valvitro.question1;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitro.Dashboard;
import com.valvitro.R;
import com.valvitro.question2.Question2;
import com.valvitro.questionCheck.QuestionModel;
import com.valvitro.questionCheck.QuestionOption;
import com.valvitro.questionCheck.QuestionsByScreen;

import java.util.ArrayList;

public class Question1copy1 extends Fragment implements View.OnClickListener {

    RecyclerView recyclerView;
    TextView select_first,select_second,select_third,next_btn,select_fourth;
    RadioGroup rg_first,rg_second,rg_third,rg_fourth;
    /**
     * Answers for question positions 0 to 3, where "" means not answered yet. A question at a
     * position above 3 records no answer.
     */
    String firstValue = "",secondValue = "",thirdValue = "",fourthValue="";
    ArrayList<QuestionsByScreen> questionsList;
    QuestionModel questionModel;
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflate the layout for this fragment
        getActivity().setTitle("Screen Condition");
        View view = inflater.inflate(R.layout.question1_copy1, container, false);
        ((Dashboard)getActivity()).setFragCount(1);
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


         // getArguments() must carry a QuestionModel under "question_model", or this line throws.
         questionModel = (QuestionModel) getArguments().getSerializable("question_model");
         questionsList = questionModel.getScreen2Question();
        // The adapter takes no list of its own and reads questionsList from the enclosing
        // fragment.
        QuestionAdapter mAdapter = new QuestionAdapter(getActivity());

        recyclerView.setAdapter(mAdapter);

        select_first = (TextView)view.findViewById(R.id.select_first);
        select_second = (TextView)view.findViewById(R.id.select_second);
        select_third = (TextView)view.findViewById(R.id.select_third);
        select_fourth = (TextView)view.findViewById(R.id.select_fourth);
        next_btn = (TextView)view.findViewById(R.id.next_btn);
        rg_first = (RadioGroup)view.findViewById(R.id.rg_first);
        rg_second = (RadioGroup)view.findViewById(R.id.rg_second);
        rg_third = (RadioGroup)view.findViewById(R.id.rg_third);
        rg_fourth = (RadioGroup)view.findViewById(R.id.rg_fourth);
        next_btn.setOnClickListener(this);
        return view;

    }

    public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.MyViewHolder> {
        Context context;

        public QuestionAdapter(Context context) {
            this.context = context;
        }


        @Override
        public QuestionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.question1_copy1_single_ro, parent, false);

            return new QuestionAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final QuestionAdapter.MyViewHolder holder, final int position) {


            // position is the question index, and it is also passed on to the option adapter as
            // positiontop.
            holder.ques_title.setText(questionsList.get(position).getQuestionText());

            // Each bind makes a new LayoutManager, because a LayoutManager can be attached to only
            // one RecyclerView at a time.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            holder.sub_recyclerView.setLayoutManager(mLayoutManager);
            holder.sub_recyclerView.setItemAnimator(new DefaultItemAnimator());

            // If a question's options are null, the NullPointerException is caught and the row
            // gets no new option adapter. A question with zero options gets none either.
            try {
                if (questionsList.get(position).getOptions().size() > 0) {
                    OptionAdapter mAdapter = new OptionAdapter(getActivity(),questionsList.get(position).getOptions(),position);
                    // Keeps a reference to the row's option adapter on the question object itself.
                    questionModel.getScreen2Question().get(position).setAdapter(mAdapter);

                    holder.sub_recyclerView.setAdapter(mAdapter);

                }
            } catch (NullPointerException e) {

            }
        }

        @Override
        public int getItemCount() {
            return questionsList.size();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_view;
            private TextView ques_title;
            private RecyclerView sub_recyclerView;


            public MyViewHolder(View itemView) {
                super(itemView);


                ques_title = itemView.findViewById(R.id.ques_title);
                sub_recyclerView = itemView.findViewById(R.id.sub_recyclerView);


            }

        }


    }

    public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.MyViewHolder> {
        Context context;

        int positiontop;
        /**
         * Rows are read from questionModel by the parent index positiontop rather than from the
         * list argument.
         */
        public OptionAdapter(Context context, ArrayList<QuestionOption> list, int position) {
            this.context = context;

            this.positiontop = position;
        }


        @Override
        public OptionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.question1_option_single_row, parent, false);

            return new OptionAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final OptionAdapter.MyViewHolder holder, final int position) {


            // positiontop picks the question and position picks the option within it.
            holder.ques_title.setText(questionModel.getScreen2Question().get(positiontop).getOptions().get(position).getName());

            holder.ll_option.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {

                    // Records the tapped option index on the shared question model and its name as
                    // this question's answer; the row's look is not updated here.
                    questionModel.getScreen2Question().get(positiontop).setSelectPosition(position);
                    String answer = questionModel.getScreen2Question().get(positiontop).getOptions().get(position).getName();
                    // Example: tapping the option named "Cracked" under the second question
                    // (positiontop 1) sets secondValue to "Cracked". A later tap on another option
                    // of that question overwrites it.
                    if (positiontop == 0) firstValue = answer;
                    else if (positiontop == 1) secondValue = answer;
                    else if (positiontop == 2) thirdValue = answer;
                    else if (positiontop == 3) fourthValue = answer;

                }
            });


        }

        @Override
        public int getItemCount() {
            // The row count is the option count of the parent question.
            return questionModel.getScreen2Question().get(positiontop).getOptions().size();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_view,ll_option;
            private TextView ques_title;
            private RecyclerView sub_recyclerView;


            public MyViewHolder(View itemView) {
                super(itemView);


                ques_title = itemView.findViewById(R.id.ques_title);
                ll_option = itemView.findViewById(R.id.ll_option);


            }

        }


    }
    /**
     * Shows a short toast centred on the screen.
     */
    public void showToast(String message){
        Toast toast = Toast.makeText(getActivity(), message,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    @Override
    public void onClick(View view) {
        // Only next_btn is registered with this listener.
        if (view.getId() == R.id.next_btn){

            // All four values start as "" and are set by tapping an option of each question.
            if (firstValue.equals("") || secondValue.equals("") || thirdValue.equals("") || fourthValue.equals("")){
                // Example: with three questions answered and fourthValue still "", this toast
                // appears and the screen stays.
                showToast("please choose all options");
            }
            else {
                // Question2 receives no arguments and gets the model from Dashboard instead.
                Fragment fragment = new Question2();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.rl_Content, fragment, "sfavouriteContacts");
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }
}
