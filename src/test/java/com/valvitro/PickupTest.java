/*
 * Covers booking a pickup after a full assessment: setUp stores a number, walks to the quote with
 * the bill, taps Next on Question5 and builds SchedulePickup from the intent that tap started.
 * Helpers type the IMEI, answer the date and time pickers, fill AddAddress and hand its result
 * back, and feed camera or gallery results into photo tiles through the chooser dialog. Placed
 * orders are then checked in the backend's stored list, in the files it serves, and through Report
 * and ReportDetail. The bitmap and png helpers are package-visible because AccountTest uses them
 * too.
 */
package com.valvitro;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvitro.questionCheck.QuestionModel;
import com.valvitro.questions.Question5;
import com.valvitro.report.Report;
import com.valvitro.report.ReportDetail;
import com.valvitro.schedulepickup.AddAddress;
import com.valvitro.schedulepickup.SchedulePickup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

import backend.BackendStub;

import static com.valvitro.StubHost.text;
import static com.valvitro.StubHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics makes bitmap compression and decoding produce real sizes and bytes, which the
 * width and byte checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickupTest {
    private BackendStub backend;
    private SchedulePickup pickup;

    @Before
    public void setUp() throws Exception {
        backend = StubHost.start();
        // The number is stored before Dashboard is built, so the order placed later is filed under
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("PhoneUp", Context.MODE_PRIVATE).edit()
                .putString("Mobile", "9876543210").commit();
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        Question5 quote = new Walk(dashboard).fullWalkWithBill();
        quote.findViewById(R.id.next_btn).performClick();
        // SchedulePickup is built from the exact intent Question5 started, so it gets the walk's
        // answers and the quoted price.
        pickup = Robolectric.buildActivity(SchedulePickup.class, shadowOf(quote).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * An ARGB_8888 bitmap filled with one colour, so any pixel can be checked against it.
     */
    static Bitmap bitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect; the bytes come back as a byte
     * array.
     */
    static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Idling the main looper after the click lets dialogs and other posted work appear before the
     * next step looks for them.
     */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void pickDate() {
        click(pickup, R.id.ll_date);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MARCH is zero-based, as DatePickerDialog expects; the positive button delivers
        // the date, which the screen shows as two-digit day and month and four-digit year.
        dialog.updateDate(2030, Calendar.MARCH, 9);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void pickTime() {
        click(pickup, R.id.ll_time);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The 24-hour time 14:30 is shown by the screen in 12-hour form with PM.
        dialog.updateTime(14, 30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the button, picks "Take Photo" (0) or "Choose from Library" (1) and feeds the result back. */
    private void choosePhoto(Activity activity, int button, int choice, Intent result) {
        click(activity, button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, choice, choice);
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    /** Chooses a photo and waits until the image view shows it compressed. */
    private void addPhoto(Activity activity, int button, int image, int choice, Intent result) {
        ImageView view = (ImageView) activity.findViewById(image);
        Drawable before = view.getDrawable();
        choosePhoto(activity, button, choice, result);
        waitFor(() -> view.getDrawable() != before);
    }

    private Intent cameraResult(int color) {
        // A camera result carries a small bitmap in the "data" extra; 320 by 240 is the size the
        // detail test expects to survive compression.
        return new Intent().putExtra("data", bitmap(320, 240, color));
    }

    private Intent galleryResult() {
        // A 1600 by 1200 image, large enough that the detail test expects it shown at width 640.
        return galleryResult(png(bitmap(1600, 1200, Color.BLUE)));
    }

    private Intent galleryResult(byte[] bytes) {
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The supplier hands out a new stream over the same bytes on each call, so the image can
        // be opened more than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return new Intent().setData(uri);
    }

    /** Fills AddAddress as a user would and hands its result back to SchedulePickup. */
    private void addAddress(String house, String landmark, boolean photo) {
        click(pickup, R.id.tv_add_address);
        ShadowActivity.IntentForResult request = shadowOf(pickup).getNextStartedActivityForResult();
        AddAddress address = Robolectric.buildActivity(AddAddress.class, request.intent).setup().get();
        String[][] fields = {{"input_house", house}, {"input_landmark", landmark}, {"input_city", "Pune"}, {"input_state", "MH"},
                {"input_postal", "411001"}, {"input_id_proof", "PAN-1234"}, {"cust_name", "Asha"}, {"cust_number", "9000000001"}};
        for (String[] field : fields) {
            int id = address.getResources().getIdentifier(field[0], "id", address.getPackageName());
            ((EditText) address.findViewById(id)).setText(field[1]);
        }
        if (photo) {
            addPhoto(address, R.id.tv_upload, R.id.iv_image1, 0, cameraResult(Color.GREEN));
        }
        click(address, R.id.next_btn);
        shadowOf(pickup).receiveResult(request.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
    }

    /**
     * Fills and submits the pickup: IMEI, date, time, an address with a camera id proof, a
     * gallery photo in the first tile and a camera photo of the given colour in the given tile.
     */
    private void placeOrder(int tile, int color) {
        ((EditText) pickup.findViewById(R.id.input_imeinumber)).setText("356938035643809");
        pickDate();
        pickTime();
        // The address step always adds a camera id proof, so every placed order has one.
        addAddress("12 Park Street", "", true);
        // Tile 1 gets a gallery photo (choice 1); the given tile then gets a camera photo (choice
        // 0).
        addPhoto(pickup, R.id.iv_image1, R.id.iv_image1, 1, galleryResult());
        addPhoto(pickup, tile, tile, 0, cameraResult(color));
        click(pickup, R.id.next_btn);
        // SchedulePickup finishes only after the order has been sent, so once this wait ends the
        // backend holds it.
        waitFor(pickup::isFinishing);
    }

    @Test
    public void aPickupWithAddressAndPhotosIsStoredByTheServer() throws Exception {
        placeOrder(R.id.iv_image3, Color.RED);

        List<JsonObject> orders = backend.orders();
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("9876543210", order.get("MobileNumber").getAsString());
        assertEquals("356938035643809", order.get("imei").getAsString());
        assertEquals("09/03/2030", order.get("Date").getAsString());
        assertEquals("02:30 PM", order.get("time").getAsString());
        assertEquals("12 Park Street", order.get("House").getAsString());
        assertEquals("Asha", order.get("cust_name").getAsString());
        // The stored price equals the quote reached in setUp.
        assertEquals("7750.0", order.get("RefurbishedPrice").getAsString());
        JsonArray screen2 = order.getAsJsonArray("SecondScreen");
        assertTrue(screen2.get(1).getAsJsonObject().getAsJsonArray("options").get(2).getAsJsonObject().get("isSelect").getAsBoolean());
        JsonArray images = order.getAsJsonArray("OrderImage");
        // Six image slots are sent whatever the number of photos: slot 1 holds an empty path,
        // while slots 0 and 2 and the id-proof Image hold paths the server serves under base_url.
        assertEquals(6, images.size());
        assertEquals("", images.get(1).getAsJsonObject().get("Image").getAsString());
        for (String path : new String[]{images.get(0).getAsJsonObject().get("Image").getAsString(),
                images.get(2).getAsJsonObject().get("Image").getAsString(), order.get("Image").getAsString()}) {
            try (InputStream in = new URL(UrlConstant.base_url + path).openStream()) {
                // Each served file must begin with bytes 0xFF then 0xD8, so the stored photos are
                // expected in that format whatever was uploaded.
                assertEquals(0xFF, in.read());
                assertEquals(0xD8, in.read());
            }
        }
        assertEquals("9876543210", pickup.getSharedPreferences("PhoneUp", Context.MODE_PRIVATE).getString("Mobile", ""));
        assertEquals(Dashboard.class.getName(), shadowOf(pickup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextRefusesWithoutImeiThenDateThenTime() {
        // The checks run in this order, IMEI, then date, then time, each stopping the submit, so
        // no order reaches the backend.
        click(pickup, R.id.next_btn);
        assertEquals("Please enter IMEI number", ShadowToast.getTextOfLatestToast());
        ((EditText) pickup.findViewById(R.id.input_imeinumber)).setText("356938035643809");
        click(pickup, R.id.next_btn);
        assertEquals("Please select date", ShadowToast.getTextOfLatestToast());
        pickDate();
        assertEquals("09/03/2030", text(pickup.findViewById(android.R.id.content), R.id.tv_order_date));
        click(pickup, R.id.next_btn);
        assertEquals("Please select time", ShadowToast.getTextOfLatestToast());
        pickTime();
        assertEquals("02:30 PM", text(pickup.findViewById(android.R.id.content), R.id.tv_order_time));
        assertTrue(backend.orders().isEmpty());
    }

    @Test
    public void theAddressFromAddAddressIsShownJoined() {
        addAddress("12 Park Street", "Near the lake", false);
        // Parts are joined with " , " and an empty landmark is left out rather than leaving an
        // empty slot.
        assertEquals("12 Park Street , Near the lake , Pune , MH , 411001", text(pickup.findViewById(android.R.id.content), R.id.tv_address));
        addAddress("Flat 9C", "", false);
        assertEquals("Flat 9C , Pune , MH , 411001", text(pickup.findViewById(android.R.id.content), R.id.tv_address));
    }

    @Test
    public void thePlacedOrderIsListedInTheReportAndShownInDetail() {
        placeOrder(R.id.iv_image6, Color.YELLOW);

        Report report = Robolectric.buildActivity(Report.class).setup().get();
        RecyclerView list = StubHost.waitForRows((RecyclerView) report.findViewById(R.id.rv_cart));
        View row = list.getChildAt(0);
        assertEquals("Nova 5", text(row, R.id.tv_mobile_name));
        assertEquals("Nova(4GB/64GB)", text(row, R.id.tv_brand));
        assertEquals("1", text(row, R.id.tv_order_id));
        // The report shows the order date with a short month name, unlike the numeric form sent.
        assertEquals("09 Mar 2030", text(row, R.id.tv_order_date));
        assertEquals("Rs. 7750.0", text(row, R.id.tv_price));
        assertEquals("Asha", text(row, R.id.tv_cust_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_number).getVisibility());
        assertEquals("356938035643809", text(row, R.id.tv_cust_imei));

        // Tapping the row starts ReportDetail; building it from that intent gives the detail the
        // same order the row showed.
        row.findViewById(R.id.ll_main).performClick();
        Intent shown = shadowOf(report).getNextStartedActivity();
        ReportDetail detail = Robolectric.buildActivity(ReportDetail.class, shown).setup().get();
        View root = detail.findViewById(android.R.id.content);
        assertEquals("Nova - Nova 5 (4GB/64GB)", text(root, R.id.tv_mobile_name));
        assertEquals("Minor scratches on screen", text(root, R.id.tv_sc2_q2));
        assertEquals("Slightly bent", text(root, R.id.tv_sc5_q4));
        assertEquals("Phone Age : 3 to 6 months", text(root, R.id.tv_sc6_q1));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_billornot).getVisibility());
        // Compares the resource id that each icon's drawable was created from, so a tick and a
        // cross can be told apart.
        assertIcon(root, R.id.iv_sc3_o1, R.drawable.ic_close);
        assertIcon(root, R.id.iv_sc3_o2, R.drawable.tick_green);
        assertIcon(root, R.id.iv_sc4_o2, R.drawable.ic_close);
        assertIcon(root, R.id.iv_sc4_o4, R.drawable.tick_green);
        // the gallery photo (1600 x 1200), the sixth photo and the id proof (camera, 320 x 240) after compression
        waitFor(() -> width(root, R.id.iv_image1) == 640 && width(root, R.id.iv_image6) == 320 && width(root, R.id.iv_image_id) == 320);

        // an order with only two photos listed shows those two
        ((QuestionModel) shown.getSerializableExtra("question")).getOrderImages().subList(2, 6).clear();
        View two = Robolectric.buildActivity(ReportDetail.class, shown).setup().get().findViewById(android.R.id.content);
        waitFor(() -> width(two, R.id.iv_image1) == 640);
    }

    @Test
    public void aCameraResultWithoutAPhotoAndAGalleryFileThatIsNoImageLeaveTheTilesAsTheyWere() {
        ImageView tile = (ImageView) pickup.findViewById(R.id.iv_image3);
        Drawable before = tile.getDrawable();
        // A camera result with no "data" extra and gallery bytes that are not an image must both
        // leave the tile as it was.
        choosePhoto(pickup, R.id.iv_image3, 0, new Intent());
        choosePhoto(pickup, R.id.iv_image3, 1, galleryResult("no image".getBytes()));
        // One log entry under this tag is what tells the test that the gallery attempt has been
        // handled before the drawable is compared.
        waitFor(() -> ShadowLog.getLogsForTag("SIZE COMPRESS FILE 22").size() == 1);
        assertTrue(tile.getDrawable() == before);

        click(pickup, R.id.tv_add_address);
        AddAddress address = Robolectric.buildActivity(AddAddress.class, shadowOf(pickup).getNextStartedActivityForResult().intent).setup().get();
        ImageView proof = (ImageView) address.findViewById(R.id.iv_image1);
        Drawable proofBefore = proof.getDrawable();
        // The id-proof view in AddAddress must ignore a camera result without a photo in the same
        // way.
        choosePhoto(address, R.id.tv_upload, 0, new Intent());
        assertTrue(proof.getDrawable() == proofBefore);
    }

    /**
     * Returns 0 for anything other than a BitmapDrawable, null included, so the waits keep polling
     * until a bitmap has been set.
     */
    private static int width(View root, int id) {
        Drawable drawable = ((ImageView) root.findViewById(id)).getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : 0;
    }

    private static void assertIcon(View root, int id, int drawable) {
        // The shadow records the resource id the drawable was inflated from; a drawable not made
        // from a resource would not match.
        assertEquals(drawable, shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId());
    }
}
