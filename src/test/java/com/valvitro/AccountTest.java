/*
 * Drives the login, dashboard, report and image-viewer screens under Robolectric against a backend
 * that StubHost.start brings up before each test and that is stopped after it. The tests share the
 * app's "PhoneUp" preferences: the test for an accepted login expects the "Mobile" entry to be
 * filled, the logout test expects it to be emptied, and the report tests put a number there before
 * building Report. Helpers fill and submit the login form, post orders straight to the addAnswer
 * URL, and open Report once its request has finished. Assertions check toasts, started intents and
 * their flags, view visibility and what is left in preferences.
 */
package com.valvitro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valvitro.report.Report;
import com.valvitro.schedulepickup.ShowImage;
import com.valvitro.signup.Login_Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendStub;

import static com.valvitro.StubHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode gives Bitmaps real pixel data, which the image-viewer test needs to read a
 * width and a pixel colour back from a decoded PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    /**
     * A new backend is started for each test, so orders posted in one test are not seen by
     * another; the failure test stops it early to make the report request fail.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = StubHost.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The same preferences file and key that the assertions read, so a number written here is what
     * Report and Dashboard are expected to pick up.
     */
    private SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PhoneUp", Context.MODE_PRIVATE);
    }

    /**
     * Builds Login_Screen through create, start and resume, types both fields and taps login, then
     * returns at once without waiting for any response. Each caller therefore waits for its own
     * sign: the screen finishing, or a toast.
     */
    private Login_Screen login(String mobile, String password) {
        Login_Screen login = Robolectric.buildActivity(Login_Screen.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void anAcceptedLoginSavesTheNumberAndOpensDashboardWithReportsAndLogout() {
        Login_Screen login = login("9876543210", "secret1");
        waitFor(login::isFinishing);
        // The accepted login must hand over to Dashboard with exactly these two flags and no
        // others, because assertEquals compares the whole flag set.
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        assertEquals("9876543210", preferences().getString("Mobile", ""));
        // Dashboard is built from the intent the login started, so it sees the number just saved;
        // the logged-in drawer section shows and the other one hides, the opposite of the launcher
        // case in CatalogueTest.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, started).setup().get();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_drawer1).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.ll_drawer2).getVisibility());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndAnEmptyFieldIsNotSent() {
        // An empty field is refused on the spot with a toast, which is why these two checks read
        // the latest toast straight away with no wait.
        login("", "secret1");
        assertEquals("Please enter mobile number", ShadowToast.getTextOfLatestToast());
        login("9876543210", "");
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        // A wrong password does reach the server, so the test waits for the server's message
        // toast; the screen must then stay open and no number may be stored.
        Login_Screen login = login("9876543210", "wrong");
        waitFor(() -> "Wrong mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!login.isFinishing());
        assertEquals("", preferences().getString("Mobile", ""));
    }

    @Test
    public void aNumberWithoutOrdersShowsNoJobs() {
        // A number for which the backend holds no orders, so the report gets an empty list back.
        preferences().edit().putString("Mobile", "9123456780").commit();
        Report report = Robolectric.buildActivity(Report.class).setup().get();
        waitFor(() -> report.findViewById(R.id.ll_no_jobs).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, report.findViewById(R.id.rv_cart).getVisibility());
    }

    /** Stores an order on the stand-in, as SchedulePickup's POST does. */
    private void postOrder(String json) throws Exception {
        // setDoOutput(true) makes HttpURLConnection send a POST. The body is closed by
        // try-with-resources before getResponseCode, so the request is complete when the status is
        // read, and anything but 200 fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(UrlConstant.addAnswer).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    /**
     * Relies on Report showing a dialog while its request runs: the wait ends once the latest
     * dialog is no longer showing, that is, once the response has been handled.
     */
    private RecyclerView reportList() {
        preferences().edit().putString("Mobile", "9123456780").commit();
        Report report = Robolectric.buildActivity(Report.class).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return (RecyclerView) report.findViewById(R.id.rv_cart);
    }

    @Test
    public void aReportRowTakenUpForAnotherOrderHidesTheNameAndNumberThatOrderLacks() throws Exception {
        // Two orders for the same number: the first carries a customer name and number, the second
        // an empty name and no cust_number at all.
        postOrder("{\"MobileNumber\":\"9123456780\",\"Date\":\"09/03/2030\",\"cust_name\":\"Asha\",\"cust_number\":\"9000000001\"}");
        postOrder("{\"MobileNumber\":\"9123456780\",\"Date\":\"10/03/2030\",\"cust_name\":\"\"}");
        RecyclerView list = StubHost.waitForRows(reportList());
        // Position 0 holds the first posted order, so its name section is visible before the
        // holder is reused.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ll_name).getVisibility());
        // as scrolling recycles it
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.ll_name).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.ll_number).getVisibility());
    }

    @Test
    public void anOrderListThatDoesNotParseLeavesTheReportEmpty() throws Exception {
        // SecondScreen is a string here rather than an array, so the list the report fetches
        // cannot be parsed into orders and the report is expected to show none.
        postOrder("{\"MobileNumber\":\"9123456780\",\"SecondScreen\":\"none\"}");
        RecyclerView list = reportList();
        // An explicit measure and layout with a fixed size gives the list a layout pass before its
        // adapter's item count is checked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedReportRequestShowsADialogWhoseOkClosesTheScreen() {
        // With the backend stopped before Report is built, its request fails during setup, so the
        // dialog can be read with no wait.
        backend.stop();
        Report report = Robolectric.buildActivity(Report.class).setup().get();
        assertEquals("No internet connection, please check your network", StubHost.dialogMessage());
        // button1 is the dialog's positive button; idling the main looper runs the work its click
        // posts, after which the report must be finishing.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(report.isFinishing());
    }

    @Test
    public void logoutClearsTheNumberAndOpensLogin() {
        // A stored number puts Dashboard in its logged-in state; the logout row must empty the
        // entry, finish the dashboard and start Login_Screen.
        preferences().edit().putString("Mobile", "9876543210").commit();
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.rl_logout).performClick();
        assertEquals("", preferences().getString("Mobile", ""));
        assertTrue(dashboard.isFinishing());
        assertEquals(Login_Screen.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showImageShowsTheFileNamedByParam1() throws Exception {
        // A 30 by 20 magenta PNG is written to the cache directory and its path passed as the
        // "param1" extra; the viewer must decode that file at full size, so width 30 and a magenta
        // pixel are expected.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shown.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PickupTest.png(PickupTest.bitmap(30, 20, Color.MAGENTA)));
        }
        Activity show = Robolectric.buildActivity(ShowImage.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowImage.class).putExtra("param1", file.getPath())).setup().get();
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) show.findViewById(R.id.imageView)).getDrawable();
        assertEquals(30, drawable.getBitmap().getWidth());
        assertEquals(Color.MAGENTA, drawable.getBitmap().getPixel(5, 5));
    }
}
