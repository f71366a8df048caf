package com.valvitro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.valvitro.question2.Question2;
import com.valvitro.question25.Question25;
import com.valvitro.questions.Question1;
import com.valvitro.questions.Question3;
import com.valvitro.questions.Question4;
import com.valvitro.questions.Question5;
import com.valvitro.questions.QuestionCheck;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

import static com.valvitro.StubHost.dialogMessage;
import static com.valvitro.StubHost.text;
import static com.valvitro.StubHost.waitFor;
import static com.valvitro.StubHost.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssessmentTest {
    private BackendStub backend;
    private Dashboard dashboard;

    @Before
    public void setUp() throws Exception {
        backend = StubHost.start();
        dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens QuestionCheck for a variant, as ModelAdapter does, and waits for its question set. */
    private void openQuestionCheck(String brand, String model, String subModel) {
        Bundle bundle = new Bundle();
        bundle.putString("brand_id", brand);
        bundle.putString("model_id", model);
        bundle.putString("sub_model_id", subModel);
        Fragment fragment = new QuestionCheck();
        fragment.setArguments(bundle);
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.rl_Content, fragment).commit();
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    private Fragment content() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.rl_Content);
    }

    private void click(int id) {
        content().getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Answers Question1: for each question its row, then the radio button. */
    private void answerQuestion1(int first, int second, int third, int fourth) {
        int[][] ids = {{R.id.ll_first, first}, {R.id.ll_second, second}, {R.id.ll_third, third}, {R.id.ll_fourth, fourth}};
        for (int[] row : ids) {
            click(row[0]);
            click(row[1]);
        }
    }

    /** Taps grid tiles of Question2 or Question25. */
    private void tapTiles(int... positions) {
        RecyclerView grid = waitForRows((RecyclerView) content().getView().findViewById(R.id.rv_question));
        for (int position : positions) {
            grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_single).performClick();
        }
    }

    /** Taps option choices[g] of each group g of Question3 or Question4. */
    private void chooseOptions(int... choices) {
        ExpandableListView list = (ExpandableListView) content().getView().findViewById(R.id.expandableListView);
        for (int group = 0; group < choices.length; group++) {
            list.expandGroup(group);
            int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, choices[group]));
            list.performItemClick(list, flat, choices[group]);
        }
    }

    /** Taps Next and opens the quote screen it starts. */
    private Question5 quote() {
        click(R.id.next_btn);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Question5.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Question5.class, intent).setup().get();
    }

    @Test
    public void walkWithTheBillAsksThePhoneAgeAndQuotesEveryDeduction() {
        openQuestionCheck("1", "11", "111");
        click(R.id.tv_yes);
        assertTrue(content() instanceof Question1);
        answerQuestion1(R.id.rb1op2, R.id.rb2op3, R.id.rb3op3, R.id.rb4op5);
        assertEquals("Minor scratches on screen", text(content().getView(), R.id.select_second));
        assertEquals(View.GONE, content().getView().findViewById(R.id.rg_second).getVisibility());
        click(R.id.next_btn);
        assertTrue(content() instanceof Question2);
        tapTiles(0, 3, 5, 5);
        click(R.id.next_btn);
        assertTrue(content() instanceof Question25);
        tapTiles(0, 3);
        click(R.id.next_btn);
        assertTrue(content() instanceof Question4);
        chooseOptions(1);
        click(R.id.next_btn);
        assertTrue(content() instanceof Question3);
        chooseOptions(2, 2, 2, 1);
        Question5 question5 = quote();
        // 12000 - (0 + 500 + 0 + 300) - (800 + 1000) - (200 + 150) - 500 - 800
        assertEquals("Rs. 7750.0", text(question5.getWindow().getDecorView(), R.id.tv_price));
        assertEquals("Nova", text(question5.getWindow().getDecorView(), R.id.tv_brand));
        assertEquals("Nova 5(4GB/64GB)", text(question5.getWindow().getDecorView(), R.id.tv_model));
    }

    @Test
    public void walkWithoutTheBillSkipsThePhoneAge() {
        openQuestionCheck("1", "11", "111");
        click(R.id.tv_yes);
        answerQuestion1(R.id.rb1op2, R.id.rb2op4, R.id.rb3op3, R.id.rb4op3);
        click(R.id.next_btn);
        click(R.id.next_btn);
        tapTiles(0);
        click(R.id.next_btn);
        assertTrue(content() instanceof Question3 && !(content() instanceof Question4));
        chooseOptions(2, 2, 2, 2);
        // 12000 less the missing earphones, box and bill
        assertEquals("Rs. 11150.0", text(quote().getWindow().getDecorView(), R.id.tv_price));
    }

    @Test
    public void noOnQuestionCheckQuotesThePhoneAsNotOpening() {
        openQuestionCheck("1", "11", "112");
        click(R.id.tv_no);
        Question5 question5 = Robolectric.buildActivity(Question5.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        assertEquals("12000.0", text(question5.getWindow().getDecorView(), R.id.tv_price));
    }

    @Test
    public void nextIsRefusedUntilEveryQuestionIsAnswered() {
        openQuestionCheck("1", "11", "111");
        click(R.id.tv_yes);
        answerQuestion1(R.id.rb1op1, R.id.rb2op1, R.id.rb3op1, R.id.ll_fourth);
        click(R.id.next_btn);
        assertEquals("please choose all options", ShadowToast.getTextOfLatestToast());
        assertTrue(content() instanceof Question1);
        click(R.id.rb4op1);
        click(R.id.next_btn);
        click(R.id.next_btn);
        click(R.id.next_btn);
        chooseOptions(0, 0, 0);
        ShadowToast.reset();
        click(R.id.next_btn);
        assertEquals("please choose all options", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(dashboard).getNextStartedActivity() == null);
    }

    @Test
    public void aQuoteBelowZeroOffersToSellAnotherPhone() {
        openQuestionCheck("2", "21", "211");
        click(R.id.tv_yes);
        answerQuestion1(R.id.rb1op1, R.id.rb2op1, R.id.rb3op1, R.id.rb4op1);
        click(R.id.next_btn);
        click(R.id.next_btn);
        click(R.id.next_btn);
        chooseOptions(0, 0, 0, 0);
        View quote = quote().getWindow().getDecorView();
        assertEquals(View.VISIBLE, quote.findViewById(R.id.sell_other_btn).getVisibility());
        assertEquals(View.VISIBLE, quote.findViewById(R.id.tv_message).getVisibility());
        assertEquals(View.VISIBLE, quote.findViewById(R.id.tv_message1).getVisibility());
        assertEquals(View.GONE, quote.findViewById(R.id.ll_price_view).getVisibility());
        assertEquals(View.GONE, quote.findViewById(R.id.next_btn).getVisibility());
    }

    @Test
    public void aVariantWithoutPriceShowsTheServersMessageAndReturnsToDashboard() {
        openQuestionCheck("1", "12", "121");
        assertEquals("We can't quote a price for 8GB/256GB yet", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Dashboard.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
