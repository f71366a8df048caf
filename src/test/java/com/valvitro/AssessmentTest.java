/*
 * Walks the phone assessment on Dashboard through a Walk helper: choose brand, model and variant
 * ids, answer QuestionCheck, then Question1, Question2, Question25, Question4 and Question3, and
 * read the Question5 quote. Each test starts a backend and builds a fresh Dashboard; content()
 * asks Walk for the fragment now shown. Checks cover which screen follows which, back-stack depth,
 * the toast when an answer is missing, the quoted price text, the offer shown for a negative
 * quote, and the dialog for a variant with no price.
 */
package com.valvitro;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvitro.question1.Question1copy1;
import com.valvitro.question2.Question2;
import com.valvitro.question25.Question25;
import com.valvitro.questions.Question1;
import com.valvitro.questions.Question3;
import com.valvitro.questions.Question4;
import com.valvitro.questions.Question5;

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

import static com.valvitro.StubHost.assertBackStack;
import static com.valvitro.StubHost.dialogMessage;
import static com.valvitro.StubHost.text;
import static com.valvitro.StubHost.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssessmentTest {
    private BackendStub backend;
    private Dashboard dashboard;
    private Walk walk;

    @Before
    public void setUp() throws Exception {
        backend = StubHost.start();
        // Walk is given this dashboard, so every click it makes and every fragment it reports
        // belong to the same activity as the back-stack assertions.
        dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        walk = new Walk(dashboard);
    }

    private Fragment content() {
        return walk.content();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void walkWithTheBillAsksThePhoneAgeAndQuotesEveryDeduction() {
        // The quote is a separate activity, so its text is read from its window's decor view.
        View quote = walk.fullWalkWithBill().getWindow().getDecorView();
        // 12000 - (0 + 500 + 0 + 300) - (800 + 1000) - (200 + 150) - 500 (age) - 800
        assertEquals("Rs. 7750.0", text(quote, R.id.tv_price));
        assertEquals("Nova", text(quote, R.id.tv_brand));
        assertEquals("Nova 5(4GB/64GB)", text(quote, R.id.tv_model));
        // the brand list, then Question1, Question2, Question25, Question4 and Question3
        assertBackStack(dashboard, 6);
    }

    @Test
    public void walkWithoutTheBillSkipsThePhoneAge() {
        // The three arguments are brand, model and variant ids, in the same order as the brand_id,
        // model_id and sub_model_id arguments checked in CatalogueTest.
        walk.openQuestionCheck("1", "11", "111");
        // Yes means the phone switches on and the questions follow; the next test shows that No
        // jumps straight to a quote.
        walk.click(R.id.tv_yes);
        // Picking the fourth option of the second question shows its text in select_second and
        // hides that radio group.
        walk.answerQuestion1(R.id.rb1op2, R.id.rb2op4, R.id.rb3op3, R.id.rb4op3);
        assertEquals("No scratches on screen", text(content().getView(), R.id.select_second));
        assertEquals(View.GONE, content().getView().findViewById(R.id.rg_second).getVisibility());
        walk.click(R.id.next_btn);
        assertTrue(content() instanceof Question2);
        walk.click(R.id.next_btn);
        assertTrue(content() instanceof Question25);
        // Without the bill, Next on Question25 goes to Question3 and the phone-age screen is
        // skipped, so the back stack holds five entries instead of the full walk's six.
        walk.tapTiles(0);
        walk.click(R.id.next_btn);
        assertTrue(content() instanceof Question3 && !(content() instanceof Question4));
        assertBackStack(dashboard, 5);
        walk.chooseOptions(2, 2, 2, 2);
        // 12000 less the missing earphones, box and bill
        assertEquals("Rs. 11150.0", text(walk.quote().getWindow().getDecorView(), R.id.tv_price));
    }

    @Test
    public void noOnQuestionCheckQuotesThePhoneAsNotOpening() {
        walk.openQuestionCheck("1", "11", "112");
        walk.click(R.id.tv_no);
        // No on QuestionCheck starts Question5 directly; for this variant the quote is the full
        // 12000.0 with nothing deducted.
        Question5 question5 = Robolectric.buildActivity(Question5.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        assertEquals("12000.0", text(question5.getWindow().getDecorView(), R.id.tv_price));

        // 2500 less 3000 for a phone that does not switch on: no pickup for it
        walk.openQuestionCheck("2", "21", "211");
        walk.click(R.id.tv_no);
        question5 = Robolectric.buildActivity(Question5.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        assertEquals("-500.0", text(question5.getWindow().getDecorView(), R.id.tv_price));
        // A negative quote must show the low-value dialog and start no activity, so no pickup can
        // be booked.
        question5.findViewById(R.id.next_btn).performClick();
        assertTrue(dialogMessage().startsWith("Dear Customer, Your device seems to have very little value"));
        assertTrue(shadowOf(question5).getNextStartedActivity() == null);
    }

    @Test
    public void theCopyOfTheFirstScreenMovesOnOnceEveryQuestionIsAnswered() {
        walk.openQuestionCheck("1", "11", "111");
        walk.click(R.id.tv_yes);
        // A Question1copy1 given the same arguments replaces the current content without adding a
        // back-stack entry, so only the brand list, Question1 and Question2 remain when Question2
        // is reached.
        Fragment copy = new Question1copy1();
        copy.setArguments(content().getArguments());
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.rl_Content, copy).commit();
        ShadowLooper.idleMainLooper();
        RecyclerView questions = waitForRows((RecyclerView) copy.getView().findViewById(R.id.recyclerView));
        // Each pass first taps Next with the current question unanswered, expecting a refusal,
        // then taps the second option (child 1) of that question's option list; after four passes
        // every question is answered.
        for (int question = 0; question < 4; question++) {
            walk.click(R.id.next_btn);
            assertEquals("please choose all options", ShadowToast.getTextOfLatestToast());
            RecyclerView options = questions.findViewHolderForAdapterPosition(question).itemView.findViewById(R.id.sub_recyclerView);
            options.getChildAt(1).performClick();
        }
        walk.click(R.id.next_btn);
        assertTrue(content() instanceof Question2);
        // The fourth answer is recorded in the dashboard's shared question model as selected
        // position 1, matching the child tapped.
        assertEquals(1, dashboard.getQuestionModelMain().getScreen2Question().get(3).getSelectPosition());
        assertBackStack(dashboard, 3);
    }

    @Test
    public void nextIsRefusedUntilEveryQuestionIsAnswered() {
        walk.openQuestionCheck("1", "11", "111");
        walk.click(R.id.tv_yes);
        // ll_fourth is the row around the fourth question rather than one of its options, so that
        // question stays unanswered and Next must keep Question1 in place.
        walk.answerQuestion1(R.id.rb1op1, R.id.rb2op1, R.id.rb3op1, R.id.ll_fourth);
        walk.click(R.id.next_btn);
        assertEquals("please choose all options", ShadowToast.getTextOfLatestToast());
        assertTrue(content() instanceof Question1);
        walk.click(R.id.rb4op1);
        walk.click(R.id.next_btn);
        walk.click(R.id.next_btn);
        walk.click(R.id.next_btn);
        // Only three of the four options on Question3 are chosen; the toast is reset first so that
        // the later check can only pass on a toast from this Next, and no quote activity may
        // start.
        walk.chooseOptions(0, 0, 0);
        ShadowToast.reset();
        walk.click(R.id.next_btn);
        assertEquals("please choose all options", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(dashboard).getNextStartedActivity() == null);
    }

    @Test
    public void aQuoteBelowZeroOffersToSellAnotherPhone() {
        // This variant's answers give a quote below zero: the screen must offer to sell another
        // phone with both messages and hide the price and Next.
        walk.openQuestionCheck("2", "21", "211");
        walk.click(R.id.tv_yes);
        walk.answerQuestion1(R.id.rb1op1, R.id.rb2op1, R.id.rb3op1, R.id.rb4op1);
        walk.click(R.id.next_btn);
        walk.click(R.id.next_btn);
        walk.click(R.id.next_btn);
        walk.chooseOptions(0, 0, 0, 0);
        View quote = walk.quote().getWindow().getDecorView();
        assertEquals(View.VISIBLE, quote.findViewById(R.id.sell_other_btn).getVisibility());
        assertEquals(View.VISIBLE, quote.findViewById(R.id.tv_message).getVisibility());
        assertEquals(View.VISIBLE, quote.findViewById(R.id.tv_message1).getVisibility());
        assertEquals(View.GONE, quote.findViewById(R.id.ll_price_view).getVisibility());
        assertEquals(View.GONE, quote.findViewById(R.id.next_btn).getVisibility());
    }

    @Test
    public void aVariantWithoutPriceShowsTheServersMessageAndReturnsToDashboard() {
        // Variant 121 has no price, so the server's message comes back in a dialog; its positive
        // button starts Dashboard again.
        walk.openQuestionCheck("1", "12", "121");
        assertEquals("We can't quote a price for 8GB/256GB yet", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Dashboard.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
