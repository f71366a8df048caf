package com.valvitro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;

import com.valvitro.questions.Question5;
import com.valvitro.questions.QuestionCheck;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.valvitro.StubHost.waitFor;
import static com.valvitro.StubHost.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Drives the assessment screens of a Dashboard as a user would. */
public class Walk {
    final Dashboard dashboard;

    Walk(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    /** Opens QuestionCheck for a variant, as ModelAdapter does, and waits for its answer. */
    void openQuestionCheck(String brand, String model, String subModel) {
        Bundle bundle = new Bundle();
        bundle.putString("brand_id", brand);
        bundle.putString("model_id", model);
        bundle.putString("sub_model_id", subModel);
        Fragment fragment = new QuestionCheck();
        fragment.setArguments(bundle);
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.rl_Content, fragment).commit();
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    Fragment content() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.rl_Content);
    }

    void click(int id) {
        content().getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Answers Question1: for each question its row, then the radio button. */
    void answerQuestion1(int first, int second, int third, int fourth) {
        int[][] rows = {{R.id.ll_first, first}, {R.id.ll_second, second}, {R.id.ll_third, third}, {R.id.ll_fourth, fourth}};
        for (int[] row : rows) {
            click(row[0]);
            click(row[1]);
        }
    }

    /** Taps grid tiles of Question2 or Question25. */
    void tapTiles(int... positions) {
        RecyclerView grid = waitForRows((RecyclerView) content().getView().findViewById(R.id.rv_question));
        for (int position : positions) {
            grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_single).performClick();
        }
    }

    /** Taps option choices[g] of each group g of Question3 or Question4. */
    void chooseOptions(int... choices) {
        ExpandableListView list = (ExpandableListView) content().getView().findViewById(R.id.expandableListView);
        for (int group = 0; group < choices.length; group++) {
            list.expandGroup(group);
            int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, choices[group]));
            list.performItemClick(list, flat, choices[group]);
        }
    }

    /** Taps Next and opens the quote screen it starts. */
    Question5 quote() {
        click(R.id.next_btn);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Question5.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Question5.class, intent).setup().get();
    }

    /** The whole assessment of Nova 5 4GB/64GB with the bill, up to its quote of Rs. 7750.0. */
    Question5 fullWalkWithBill() {
        openQuestionCheck("1", "11", "111");
        click(R.id.tv_yes);
        answerQuestion1(R.id.rb1op2, R.id.rb2op3, R.id.rb3op3, R.id.rb4op5);
        click(R.id.next_btn);
        tapTiles(0, 3, 5, 5);
        click(R.id.next_btn);
        tapTiles(0, 3);
        click(R.id.next_btn);
        chooseOptions(1);
        click(R.id.next_btn);
        chooseOptions(2, 2, 2, 1);
        return quote();
    }
}
