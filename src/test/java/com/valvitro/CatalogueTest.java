/*
 * Exercises the brand, model and variant lists that Dashboard shows in its rl_Content container,
 * with data served by the stub backend. content() reads whichever fragment fills that container
 * now, list() its recyclerView, and names() the nameTxt of each row laid out. Tests tap rows
 * through StubHost.tapRow and wait for the next fragment type, then check the ids passed on in
 * arguments, the search filter, back navigation and the dialog shown when the backend is down.
 */
package com.valvitro;

import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.valvitro.brand.Mobile_Brand;
import com.valvitro.company.Mobile_Company2;
import com.valvitro.model.Mobile_Model;
import com.valvitro.questions.QuestionCheck;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStub;

import static com.valvitro.StubHost.tapRow;
import static com.valvitro.StubHost.text;
import static com.valvitro.StubHost.waitFor;
import static com.valvitro.StubHost.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    private BackendStub backend;
    private ActivityController<Dashboard> controller;
    private Dashboard dashboard;

    @Before
    public void setUp() throws Exception {
        backend = StubHost.start();
        controller = Robolectric.buildActivity(Dashboard.class).setup();
        dashboard = controller.get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Looked up again on every call, because each tap replaces the fragment and any earlier
     * reference would point at the old screen.
     */
    private Fragment content() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.rl_Content);
    }

    private RecyclerView list() {
        return (RecyclerView) content().getView().findViewById(R.id.recyclerView);
    }

    /**
     * Collects only the rows currently laid out as children, not every adapter item, so a list
     * longer than the screen would give fewer names than getItemCount.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        RecyclerView list = waitForRows(list());
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.nameTxt));
        }
        return names;
    }

    @Test
    public void launcherOpensOnTheBrandListWithTheDrawerClosed() {
        DrawerLayout drawer = (DrawerLayout) dashboard.findViewById(R.id.drawer);
        assertTrue(content() instanceof Mobile_Company2);
        waitForRows(list());
        // Four brands, the drawer closed, and the logged-out drawer section visible, since no
        // number is stored in this test.
        assertEquals(4, list().getAdapter().getItemCount());
        assertTrue(!drawer.isDrawerOpen(dashboard.findViewById(R.id.rl_drawer)));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_drawer2).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.ll_drawer1).getVisibility());
    }

    @Test
    public void brandModelVariantLeadToQuestionCheck() {
        waitForRows(list());
        assertEquals("Nova", names().get(0));
        tapRow(list(), 0);
        waitFor(() -> content() instanceof Mobile_Brand);
        waitForRows(list());
        assertEquals("[Nova 5, Nova 6 Pro]", names().toString());
        tapRow(list(), 0);
        waitFor(() -> content() instanceof Mobile_Model);
        waitForRows(list());
        assertEquals("[Nova 5(4GB/64GB), Nova 5(6GB/128GB)]", names().toString());
        // The second variant row carries id 112 under model 11 and brand 1, which QuestionCheck
        // receives as string arguments.
        tapRow(list(), 1);
        waitFor(() -> content() instanceof QuestionCheck);
        assertEquals("112", content().getArguments().getString("sub_model_id"));
        assertEquals("11", content().getArguments().getString("model_id"));
        assertEquals("1", content().getArguments().getString("brand_id"));
        // the brand list, then each tap's screen
        StubHost.assertBackStack(dashboard, 4);
    }

    @Test
    public void aBrandWithoutModelsShowsTheToastAndTheListStays() {
        waitForRows(list());
        // The fourth brand has no models: the tap yields a toast and the brand list stays in
        // place.
        tapRow(list(), 3);
        waitFor(() -> "Models will be available after some time".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(content() instanceof Mobile_Company2);
    }

    @Test
    public void theSearchBoxNarrowsTheBrandsIgnoringCase() {
        waitForRows(list());
        EditText search = (EditText) content().getView().findViewById(R.id.et_search);
        // The mixed-case query matches only Orbit, so matching ignores case.
        search.setText("oRB");
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertEquals("[Orbit]", names().toString());
        tapRow(list(), 0);
        waitFor(() -> content() instanceof Mobile_Brand);
        // After going back, the brand list must restore the query text and apply the filter again,
        // giving one row, before clearing it brings all four back.
        dashboard.onBackPressed();
        waitFor(() -> content() instanceof Mobile_Company2 && list().getAdapter() != null);
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        search = (EditText) content().getView().findViewById(R.id.et_search);
        assertEquals("oRB", search.getText().toString());
        search.setText("");
        waitFor(() -> list().getAdapter().getItemCount() == 4);
    }

    @Test
    public void backOnModelsReturnsToBrandsAndBackOnBrandsLeavesTheApp() {
        tapRow(list(), 0);
        waitFor(() -> content() instanceof Mobile_Brand);
        dashboard.onBackPressed();
        waitFor(() -> content() instanceof Mobile_Company2);
        // A second back press on the brand list keeps the fragment and moves the task to the
        // background instead of leaving an empty container.
        dashboard.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(content() instanceof Mobile_Company2);
        assertTrue(shadowOf(dashboard).isTaskMovedToBack());
    }

    @Test
    public void aFailedRequestShowsWhatWentWrong() {
        // Stopping the backend before a second Dashboard is built makes its brand request fail
        // during setup, so the dialog message can be read at once.
        backend.stop();
        Robolectric.buildActivity(Dashboard.class).setup();
        assertEquals("No internet connection, please check your network", StubHost.dialogMessage());
    }
}
