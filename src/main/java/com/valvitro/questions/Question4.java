/*
 * Reuses Question3's whole screen with the screen-6 questions, then moves to Question3 inside the
 * same activity instead of starting Question5.
 */
package com.valvitro.questions;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitro.R;
import com.valvitro.questionCheck.QuestionsByScreen;

import java.util.ArrayList;

/**
 * Phone age screen, shown when the bill was chosen: the screen-6 question, then Question3.
 */
public class Question4 extends Question3 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set after super, which has already set "Physical Condition"; in the reverse order the
        // parent's title would win.
        getActivity().setTitle("Phone Age");
        return view;
    }

    @Override
    protected ArrayList<QuestionsByScreen> getQuestions() {
        return questionModel.getScreen6Question();
    }

    @Override
    protected void next() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.rl_Content, new Question3(), "sfavouriteContacts");
        // Kept on the back stack so that Back from Question3 returns to this screen.
        ft.addToBackStack(null);
        ft.commit();
    }
}
