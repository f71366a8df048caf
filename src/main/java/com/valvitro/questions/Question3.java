/*
 * Shows one screen of condition questions from the QuestionModel that Dashboard holds and lets the
 * user pick one option per question. It moves on only once every question has an answer. The model
 * is read from Dashboard when the view is created and written back before leaving, so the question
 * screens all work on the shared model. Subclasses change only which questions are shown and where
 * Next goes.
 */
package com.valvitro.questions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitro.Dashboard;
import com.valvitro.R;
import com.valvitro.questionCheck.QuestionModel;
import com.valvitro.questionCheck.QuestionsByScreen;

import java.util.ArrayList;

/**
 * Physical condition screen: the screen-5 questions as an expandable list, each answered by
 * tapping one of its options. Next needs every question answered and opens the quote.
 */
public class Question3 extends Fragment {

    /**
     * Protected so that Question4 can read the same model in its getQuestions override.
     */
    protected QuestionModel questionModel;
    private CustomAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Physical Condition");
        View view = inflater.inflate(R.layout.question_list, container, false);
        ((Dashboard) getActivity()).setFragCount(1);
        questionModel = ((Dashboard) getActivity()).getQuestionModelMain();
        // getQuestions is called after questionModel is set, so an override may read the model.
        final ArrayList<QuestionsByScreen> questions = getQuestions();

        NonScrollExpandableListView listView = (NonScrollExpandableListView) view.findViewById(R.id.expandableListView);
        adapter = new CustomAdapter(getActivity(), questions);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Each tap overwrites the question's chosen option, so a question holds one
                // answer; tapping another option in the same group replaces it.
                questions.get(groupPosition).setSelectPosition(childPosition);
                questions.get(groupPosition).setSelect(true);
                adapter.notifyDataSetChanged();
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });

        TextView next_btn = (TextView) view.findViewById(R.id.next_btn);
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the first unanswered question; an empty question list passes straight
                // through to next().
                for (QuestionsByScreen question : questions) {
                    if (!question.isSelect()) {
                        showToast("please choose all options");
                        return;
                    }
                }
                ((Dashboard) getActivity()).setQuestionModelMain(questionModel);
                next();
            }
        });
        return view;
    }

    /**
     * The questions this screen asks.
     */
    protected ArrayList<QuestionsByScreen> getQuestions() {
        return questionModel.getScreen5Question();
    }

    /**
     * Where Next leads once every question is answered.
     */
    protected void next() {
        // The answered model travels to Question5 in the intent under "question".
        Intent intent = new Intent(getActivity(), Question5.class);
        intent.putExtra("question", questionModel);
        startActivity(intent);
    }

    public void showToast(String msg) {
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
