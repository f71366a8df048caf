/*
 * Collects the details for a device pickup (IMEI, date, time, address and up to six photos) and
 * sends them to the server in two steps. The QuestionModel arrives in the launching intent under
 * "question". validation() copies IMEI, date and time into it, and the AddAddress result copies in
 * the address fields and the id-proof picture. submitQuestions() then serializes the whole model
 * with Gson and posts it to UrlConstant.addAnswer. Photo tiles share the uploadImgClick slot
 * index: a tap sets it, the camera or gallery result is compressed, and the compression callback
 * stores the file in the matching actualImage field. After a successful answer post, setDocuments
 * uploads every stored image under the returned OrderId; with no images the screen goes straight
 * to Dashboard.
 */
package com.valvitro.schedulepickup;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.valvitro.Dashboard;
import com.valvitro.R;
import com.valvitro.ShowToast;
import com.valvitro.UrlConstant;
import com.valvitro.questionCheck.QuestionModel;
import com.valvitro.questionCheck.QuestionOption;
import com.valvitro.questionCheck.QuestionsByScreen;
import com.valvitro.utilities.CheckVolleyErrors;
import com.valvitro.utilities.FileUtil;
import com.valvitro.utilities.ImageCompression;
import com.valvitro.utilities.OnCompressListener;
import com.valvitro.utilities.TimePickerFragment;
import com.valvitro.utilities.VolleyMultipartRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TimePickerFragment.TimeValue so the time picker opened from ll_time can hand its
 * chosen time back through getTimeValue.
 */
public class SchedulePickup extends AppCompatActivity implements TimePickerFragment.TimeValue{



    @BindView(R.id.next_btn)
    TextView next_btn;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_order_date)
    TextView tv_order_date;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;

    @BindView(R.id.input_imeinumber)
    EditText input_imeinumber;

    /**
     * Null means no photo for that slot, and setDocuments attaches only the non-null ones. The
     * tiles fill actualImage, actualImage1 and actualImage3 to actualImage6. actualImage2 is
     * filled only from the AddAddress result's "picture" extra and is uploaded as the id-proof
     * image.
     */
    private File actualImage,actualImage1,actualImage2,actualImage3,actualImage4,actualImage5,actualImage6;
    @BindView(R.id.iv_image1)
    ImageView iv_image1;
    @BindView(R.id.iv_image2)
    ImageView iv_image2;
    @BindView(R.id.iv_image3)
    ImageView iv_image3;
    @BindView(R.id.iv_image4)
    ImageView iv_image4;
    @BindView(R.id.iv_image5)
    ImageView iv_image5;
    @BindView(R.id.iv_image6)
    ImageView iv_image6;

    @BindView(R.id.tv_city_state)
    TextView tv_city_state;
    @BindView(R.id.tv_address)
TextView tv_address;
    @BindView(R.id.tv_add_address)
TextView tv_add_address;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.txt_toolbar_title)
    TextView txt_toolbar_title;
    @BindView(R.id.img_menu)
    ImageView img_menu;
    private int refurbishedPrice=0;
    /**
     * Both stay empty until a picker reports a value, and validation() refuses to submit while
     * either is still empty.
     */
    private String finalTime = "";
    private  String finalDate = "";
    /**
     * Built in onActivityResult from the non-empty address parts returned by AddAddress, each part
     * followed by " , " except the postal code.
     */
    String address = "";
    String deviceid = "";
/**
 * These request codes must differ from the 1 used for AddAddress, because onActivityResult routes
 * results by request code alone.
 */
private static final  int REQUEST_CAMERA = 3;
private static final int SELECT_FILE = 4;
    /**
     * Index of the tapped photo tile: 0 and 1 stand for tiles 1 and 2, while 3 to 6 stand for
     * tiles 3 to 6 (no tile sets 2). The capture, compress and display steps all branch on this
     * value to pick the field and ImageView.
     */
    private int uploadImgClick=0;
    /**
     * Shared order model. onCreate sets it from the intent, validation and onActivityResult fill
     * it in, and submitQuestions serializes it. It is only assigned when the intent has extras.
     */
    private QuestionModel questionModel;


    /**
     * Holds the last addAnswer response so the alert Runnable built inside onResponse can read its
     * "Message".
     */
    JSONObject data;
    String response_string;
    TelephonyManager mTelephonyManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_pickup);
        ButterKnife.bind(this);
        txt_toolbar_title=findViewById(R.id.txt_toolbar_title);
        txt_toolbar_title.setText("Scheduled Pickup");
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Without extras questionModel stays null, and validation, submitQuestions and the address
        // result all dereference it.
        if(getIntent().getExtras()!=null){
            // The "question" extra is cast directly to QuestionModel.
            questionModel =(QuestionModel)getIntent().getSerializableExtra("question");

        }
        Log.e("scheduled pick -- ","vendor ---" + new Gson().toJson(questionModel));

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validation() runs first because, besides checking the inputs, it writes IMEI,
                // date and time into questionModel before the model is serialized.
                if(validation())
                submitQuestions();
            }
        });
        ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
        tv_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 makes onActivityResult treat the result as an address and read
                // its extras.
                startActivityForResult(new Intent(SchedulePickup.this, AddAddress.class),1);
            }
        });
        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing this activity as the listener is how the picked time gets back; the
                // fragment calls getTimeValue, which sets finalTime and the label.
                new TimePickerFragment(SchedulePickup.this)
                        .show(getFragmentManager(), "Time Picker");
            }
        });
        iv_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tile records its slot before opening the source dialog. For example,
                // iv_image3 sets 3, so the compressed result lands in actualImage3 and is shown in
                // iv_image3.
                uploadImgClick=0;
                getAlertForUpload();
            }
        });

        iv_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadImgClick=1;
                getAlertForUpload();
            }
        });
        iv_image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadImgClick=3;
                getAlertForUpload();
            }
        });
        iv_image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadImgClick=4;
                getAlertForUpload();
            }
        });
        iv_image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadImgClick=5;
                getAlertForUpload();
            }
        });
        iv_image6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadImgClick=6;
                getAlertForUpload();
            }
        });
    }
    /**
     * onClick matches the chosen entry by comparing these exact labels, so renaming an entry here
     * also needs the matching string in getAlertForUpload.
     */
    final CharSequence[] items = {"Take Photo", "Choose from Library",
            "Cancel"};
    /**
     * Shows the photo source chooser. The actual image arrives later in onActivityResult, and
     * uploadImgClick must already be set by the tile tap.
     */
    public void getAlertForUpload() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Take Photo")) {
                    cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
    /**
     * The picked content comes back under SELECT_FILE and is turned into a File by
     * onSelectFromGalleryResult.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }
    private void cameraIntent() {
        // No output URI is supplied, so the camera returns only a small bitmap in the result's
        // "data" extra, which onCaptureImageResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);

    }
    private void onCaptureImageResult(Intent data) {
        try {
            // Throws NullPointerException when the result has no extras or no bitmap; the handler
            // below catches that and only prints it.
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

            // The thumbnail is first written to a cache file by createFile, then compressed. The
            // slot that finally receives the file is chosen again from uploadImgClick in the
            // compression callback.
            if(uploadImgClick==0)
                compressImage(createFile(this,thumbnail), actualImage);
            else if(uploadImgClick==1)
                compressImage(createFile(this,thumbnail), actualImage1);

            else if(uploadImgClick==3)
                compressImage(createFile(this,thumbnail), actualImage3);

            else if(uploadImgClick==4)
                compressImage(createFile(this,thumbnail), actualImage4);

            else if(uploadImgClick==5)
                compressImage(createFile(this,thumbnail), actualImage5);

            else if(uploadImgClick==6)
                compressImage(createFile(this,thumbnail), actualImage6);

        } catch (IOException e) {
            e.printStackTrace();
        }catch (NullPointerException npe){
            npe.printStackTrace();
        }

    }
    public static File createFile(Context context, Bitmap bitmap) throws IOException {
        // Always the same cache path, so each capture overwrites the previous one. createNewFile
        // returns false for an existing file, and FileOutputStream truncates it anyway.
        File file = new File(context.getCacheDir(), "a" + ".PNG");
        file.createNewFile();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 80 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos); // YOU can also save it in JPEG
        byte[] bitmapdata = bos.toByteArray();
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(bitmapdata);
        fos.flush();
        fos.close();
        return file;
    }
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            try {

                // a null file from FileUtil ends in the NullPointerException handler below
                if(FileUtil.from(this, data.getData()).equals(null))
                    showToast("File not Supported");
                else {
                    // FileUtil.from is called again in each branch, copying the picked content
                    // once more rather than reusing the result of the check above.
                    if(uploadImgClick==0)
                        compressImage(FileUtil.from(this, data.getData()), actualImage);
                    else if(uploadImgClick==1)
                        compressImage(FileUtil.from(this, data.getData()), actualImage1);
                    else if(uploadImgClick==3)
                        compressImage(FileUtil.from(this, data.getData()), actualImage3);
                    else if(uploadImgClick==4)
                        compressImage(FileUtil.from(this, data.getData()), actualImage4);
                    else if(uploadImgClick==5)
                        compressImage(FileUtil.from(this, data.getData()), actualImage5);
                    else if(uploadImgClick==6)
                        compressImage(FileUtil.from(this, data.getData()), actualImage6);

                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException npe) {
                showToast("File not Supported");
            }
        }

    }
    /**
     * Compression runs asynchronously through ImageCompression with gear 3, and the outcome
     * arrives in the listener. Storing and displaying use uploadImgClick as it is when onSuccess
     * runs, not as it was when launch() was called.
     */
    private void compressImage(File file, final File newImageFile) {
        ImageCompression.get(this).load(file).putGear(3).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                Log.e("START", "STARAT");
            }

            @Override
            public void onSuccess(File file) {
                Log.e("SUCCESS", "SUCCESS");
                Log.e("compressedImage", "compressedImage name" + file.getAbsolutePath());
                Log.e("compressedImage", "compressedImage path" + file.getName());

                // A non-null result is stored in the field for the current slot, which
                // setCompressedImage then reads to fill the matching ImageView.
                if (file != null) {
                    if(uploadImgClick==0)
                        actualImage=file;
                    else if(uploadImgClick==1)
                        actualImage1=file;
                    else if(uploadImgClick==3)
                        actualImage3=file;
                    else if(uploadImgClick==4)
                        actualImage4=file;
                    else if(uploadImgClick==5)
                        actualImage5=file;
                    else if(uploadImgClick==6)
                        actualImage6=file;

                }
                setCompressedImage();
            }

            @Override
            public void onError(Throwable e) {
                // The size logging reads the file that failed to compress.
                Log.e("SUCCESS", "FAIL");
                e.printStackTrace();
                Log.e("SIZE COMPRESS FILE 22", "SIZE COMPRESS " + (file.length()/1024)+"k");
                Log.e("SIZE COMPRESS IMG 22 ", "SIZE COMPRESS " + ImageCompression.get(SchedulePickup.this).getImageSize(file.getPath())[0]
                        +" * " + ImageCompression.get(SchedulePickup.this).getImageSize(file.getPath())[1]);
            }
        }).launch();
    }

    /**
     * Decodes the stored file at full resolution into the ImageView that belongs to the current
     * slot, using the same slot-to-field mapping as compressImage.
     */
    private void setCompressedImage() {
        if(uploadImgClick==0)
            iv_image1.setImageBitmap(BitmapFactory.decodeFile(actualImage.getAbsolutePath()));
        else if(uploadImgClick==1)
            iv_image2.setImageBitmap(BitmapFactory.decodeFile(actualImage1.getAbsolutePath()));
        else if(uploadImgClick==3)
            iv_image3.setImageBitmap(BitmapFactory.decodeFile(actualImage3.getAbsolutePath()));
        else if(uploadImgClick==4)
            iv_image4.setImageBitmap(BitmapFactory.decodeFile(actualImage4.getAbsolutePath()));
        else if(uploadImgClick==5)
            iv_image5.setImageBitmap(BitmapFactory.decodeFile(actualImage5.getAbsolutePath()));
        else if(uploadImgClick==6)
            iv_image6.setImageBitmap(BitmapFactory.decodeFile(actualImage6.getAbsolutePath()));
    }

    /**
     * Long toast centred on screen, used for gallery errors; the other messages here go through
     * the ShowToast class.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Marks the chosen option of every screen-2 and screen-5 question, serializes the whole model
     * and posts it. On success it either uploads the images or opens Dashboard.
     */
    public void submitQuestions() {
        JSONObject jsonObject = new JSONObject();
        try {
            ArrayList<QuestionsByScreen> screen2Question = questionModel.getScreen2Question();
            // Turns each question's selectPosition into per-option flags. For example, with
            // position 2 and four options the flags become false, false, true, false. A position
            // outside 0..size-1 leaves every option unselected.
            for (int i = 0; i < screen2Question.size(); i++) {
                int position = screen2Question.get(i).getSelectPosition();
                ArrayList<QuestionOption> options = screen2Question.get(i).getOptions();
                for (int j = 0; j < options.size(); j++) {
                    if (j == position) {
                        questionModel.getScreen2Question().get(i).getOptions().get(j).setSelect(true);
                    } else {
                        questionModel.getScreen2Question().get(i).getOptions().get(j).setSelect(false);
                    }
                }
            }
            ArrayList<QuestionsByScreen> screen5Question = questionModel.getScreen5Question();
            for (int i = 0; i < screen5Question.size(); i++) {
                int position = screen5Question.get(i).getSelectPosition();
                ArrayList<QuestionOption> options = screen5Question.get(i).getOptions();
                for (int j = 0; j < options.size(); j++) {
                    if (j == position) {
                        questionModel.getScreen5Question().get(i).getOptions().get(j).setSelect(true);
                    } else {
                        questionModel.getScreen5Question().get(i).getOptions().get(j).setSelect(false);
                    }
                }
            }
            // Gson writes the entire model, including the address, IMEI, date and time filled in
            // earlier, and the result is re-parsed so Volley can send it as a JSONObject.
            String body = new Gson().toJson(questionModel);
            jsonObject = new JSONObject(body);
            Log.e("Url --- ","vendor ---" + body.substring(0, 1000));
            Log.e("Url --- ","vendor ---" + body.substring(1001, body.length()));
        } catch (Exception e) {
        }
        // Dismissed as the first step of both the success and the error listener.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,UrlConstant.addAnswer, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("Response sign up --- ",
                        "Response ---" + response.toString());
                try {
                    pDialog.dismiss();

                    // Status is read as a string; only the exact text "false" counts as failure,
                    // and any other value takes the success branch.
                    String stat = response.getString("Status");
                    response_string = response.toString();
                    data = response;
                    if (stat.equals("false")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder alert = new AlertDialog.Builder(
                                        SchedulePickup.this);
                                try {
                                    alert.setMessage(data.getString("Message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                alert.setPositiveButton("OK", null);
                                alert.setCancelable(true);
                                alert.create().show();
                            }
                        });

                    }





                    else {
                        // Stores the order's mobile number under "Mobile" in the private "PhoneUp"
                        // preferences.
                        SharedPreferences userpreferences = getSharedPreferences("PhoneUp", MODE_PRIVATE);
                        SharedPreferences.Editor edit = userpreferences.edit();
                        edit.putString("Mobile", questionModel.getMobileNumber());
                        edit.commit();
                        new ShowToast(SchedulePickup.this).showToast(
                                "DEAL SUCCESSFULL, WE WILL PICK YOUR DEVICE");

                        // The chain only asks whether any image is present. setDocuments attaches
                        // every non-null image itself, so a single call covers them all, and
                        // actualImage2 (id proof) also triggers the upload.
                        if(actualImage!=null)
                            setDocuments(response.getString("OrderId"));
                        else if(actualImage1!=null)
                            setDocuments(response.getString("OrderId"));
                        else if(actualImage2!=null)
                            setDocuments(response.getString("OrderId"));
                        else if(actualImage3!=null)
                            setDocuments(response.getString("OrderId"));
                        else if(actualImage4!=null)
                            setDocuments(response.getString("OrderId"));
                        else if(actualImage5!=null)
                            setDocuments(response.getString("OrderId"));
                        else if(actualImage6!=null)
                            setDocuments(response.getString("OrderId"));

                        else {
                            // Reached only when no image field is set; the order is then complete,
                            // so the screen hands over to Dashboard and closes.
                            new ShowToast(SchedulePickup.this).showToast("");
                            startActivity(new Intent(SchedulePickup.this,Dashboard.class));
                            finish();
                        }

                    }
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                VolleyLog.e("", "Error: " + error.getMessage());
                pDialog.dismiss();
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder alert = new AlertDialog.Builder(
                                SchedulePickup.this);
                        // CheckVolleyErrors turns the Volley error into the text shown; the alert
                        // cannot be cancelled, only acknowledged.
                        alert.setMessage(CheckVolleyErrors.volleyErrors(error));
                        alert.setPositiveButton("OK", null);
                        alert.setCancelable(false);
                        alert.create().show();
                    }
                });

            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                // Declares a JSON body so the server parses the serialized model as JSON.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type",
                        "application/json; charset=utf-8");
                return headers;
            }
        };
        // Volley grows the timeout by timeout times the multiplier on each retry. So this allows
        // two attempts: the first with a 10 s timeout, the retry with 20 s.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10 * 1000,
                1, 1.0f));
        // A new request queue is created for each submission.
        Volley.newRequestQueue(this).add(jsonObjReq);
    }
    /**
     * Checks IMEI, then date, then time. The first empty one shows its toast and stops the check.
     * Only when all three are present are they copied into questionModel, with the saved "Mobile"
     * as the order's number; the address and photos are not checked.
     */
    private boolean validation() {
        if(input_imeinumber.getText().toString().equals("")){
            new ShowToast(this).showToast(
                    "Please enter IMEI number");
            return false;
        }
        if(finalDate.equals("")){
            new ShowToast(this).showToast(
                    "Please select date");
            return false;
        }
        if(finalTime.equals("")){
            new ShowToast(this).showToast(
                    "Please select time");
            return false;
        }
        questionModel.setImei(input_imeinumber.getText().toString());
        questionModel.setDate(finalDate);
        questionModel.setTime(finalTime);
        questionModel.setMobileNumber(getSharedPreferences("PhoneUp", MODE_PRIVATE).getString("Mobile", ""));

        return true;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the AddAddress result; any other code is treated as a photo result.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // getStringExtra gives null for a missing key, so AddAddress must return all of
                // house, landmark, city, state and postal, or the equals calls here throw.
                // Example: house "12", landmark "", city "Pune", state "MH", postal "411001" give
                // "12 , Pune , MH , 411001". A new address replaces the one shown before.
                address = "";
                if(!data.getStringExtra("house").equals("")) {
                    address = address +  data.getStringExtra("house");
                    address = address +  " , ";
                }
                if(!data.getStringExtra("landmark").equals("")) {
                    address = address + data.getStringExtra("landmark");
                    address = address + " , ";
                }
                if(!data.getStringExtra("city").equals(""))
                    {address = address +  data.getStringExtra("city");
                        address = address +  " , ";             }
                 if(!data.getStringExtra("state").equals("")) {
                     address = address + data.getStringExtra("state");
                     address = address + " , ";
                 }
                 if(!data.getStringExtra("postal").equals(""))
                    address = address + data.getStringExtra("postal");
               // The address block stays hidden until at least one part was non-empty.
               if(!address.equals("")){
                   ll_address.setVisibility(View.VISIBLE);
                   tv_address.setText(address);
               }
                // The raw extras go into the model, including empty strings, independently of the
                // display string built above.
                questionModel.setHouse(data.getStringExtra("house"));
                questionModel.setLandmark(data.getStringExtra("landmark"));
                questionModel.setPostalCode(data.getStringExtra("postal"));
                questionModel.setCity(data.getStringExtra("city"));
                questionModel.setState(data.getStringExtra("state"));
                questionModel.setIdproof(data.getStringExtra("idproof"));
                questionModel.setCust_name(data.getStringExtra("cust_name"));
                questionModel.setCust_number(data.getStringExtra("cust_number"));
                // The id-proof photo travels as a serializable File extra and becomes
                // actualImage2, later uploaded as "idproofimage".
                actualImage2= (File) data.getExtras().get("picture");
            }
        }
        else {
            // Cancelled camera or gallery results are ignored, and uploadImgClick keeps its value
            // until the next tile tap.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == SELECT_FILE)
                    onSelectFromGalleryResult(data);
                else if (requestCode == REQUEST_CAMERA)
                    onCaptureImageResult(data);
            }
        }
    }
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 999;
    /**
     * Opens a date picker starting at today. The chosen date is formatted as dd/MM/yyyy and stored
     * both in the label and in finalDate.
     */
    public void showDatePicker(){
        final Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // Both DatePicker and Calendar count months from zero, so monthOfYear is passed
                // through unchanged; month 0 is printed as "01" by the MM pattern.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Locale.US keeps the digits ASCII whatever the device language, since the string
                // is sent to the server.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                tv_order_date.setText(sdf.format(myCalendar.getTime()));
                finalDate=sdf.format(myCalendar.getTime()).toString();
            }

        };
        DatePickerDialog dialog= new DatePickerDialog(SchedulePickup.this, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // myCalendar still holds the current moment here, so days before today cannot be picked.
        dialog.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
        dialog.show();

    }




    @Override
    public void getTimeValue(String time) {
        finalTime=time;
        tv_order_time.setText(finalTime);
    }
    /**
     * Sends a multipart POST to UrlConstant.add_documents with the OrderId from the answer
     * response and one part per stored image. On success it opens Dashboard.
     */
    private void setDocuments(final String Orderid) {
        final ProgressDialog pDialog = new ProgressDialog(SchedulePickup.this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Uploading Documents, please wait...");
        pDialog.show();
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, UrlConstant.add_documents,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        pDialog.dismiss();
                        // The body bytes are decoded with the platform default charset before
                        // being parsed as JSON.
                        String resultResponse = new String(response.data);
                        Log.e("resultResponse", resultResponse);

                        try {

                            final JSONObject obj = new JSONObject(resultResponse);

                            // As with the answer post, only the exact string "false" counts as a
                            // failure. The alert's OK handler only reads the back stack count, so
                            // the screen stays open.
                            if (obj.getString("Status").equals("false")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertDialog.Builder alert = new AlertDialog.Builder(SchedulePickup.this);
                                        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                getFragmentManager().getBackStackEntryCount();
                                            }
                                        });
                                        try {
                                            alert.setMessage(obj.getString("Message"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        alert.show();

                                    }
                                });

                            } else {
                                

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(SchedulePickup.this,Dashboard.class));
                                        finish();
                                        }
                                });



                            }

                        } catch (Exception e) {


                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the OK button finishes this activity without opening
                        // Dashboard, although the order itself was already accepted by addAnswer.
                        AlertDialog.Builder alert = new AlertDialog.Builder(SchedulePickup.this);
                        alert.setMessage(CheckVolleyErrors.volleyErrors(error));
                        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();

                            }
                        });
                        alert.setCancelable(false);
                        alert.create().show();
                        pDialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("OrderId", Orderid);
                Log.e("image params",""+params);
                return params;
            }
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                if (actualImage != null) {
                    params.put("image1", new DataPart(System.currentTimeMillis() + ".jpg", getdata(actualImage),
                            "image/jpeg"));
                }
                if (actualImage1 != null) {
                    params.put("image2", new DataPart(System.currentTimeMillis() + ".jpg", getdata(actualImage1),
                            "image/jpeg"));
                }
                if (actualImage2 != null) {
                    params.put("idproofimage", new DataPart(System.currentTimeMillis() + ".jpg", getdata(actualImage2),
                            "image/jpeg"));
                }
                if (actualImage3 != null) {
                    params.put("image3", new DataPart(System.currentTimeMillis() + ".jpg", getdata(actualImage3),
                            "image/jpeg"));
                }
                if (actualImage4 != null) {
                    params.put("image4", new DataPart(System.currentTimeMillis() + ".jpg", getdata(actualImage4),
                            "image/jpeg"));
                }
                if (actualImage5 != null) {
                    params.put("image5", new DataPart(System.currentTimeMillis() + ".jpg", getdata(actualImage5),
                            "image/jpeg"));
                }
                if (actualImage6 != null) {
                    params.put("image6", new DataPart(System.currentTimeMillis() + ".jpg", getdata(actualImage6),
                            "image/jpeg"));
                }

                Log.e("param wala array",""+params);
                return params;
            }
        };
        // Longer than the answer post because it carries image data: a first attempt with a 20 s
        // timeout, then one retry with 40 s.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
        RequestQueue rQueue = Volley.newRequestQueue(SchedulePickup.this);
        rQueue.add(volleyMultipartRequest);
    }
    /**
     * Shared buffer that each getdata call overwrites; the returned array is the only thing
     * callers use.
     */
    byte[] fileBytes;
    /**
     * Re-decodes the stored file and re-encodes it as JPEG at quality 90, so the camera's PNG
     * cache file is also sent in the declared "image/jpeg" format. A null file gives back a
     * two-element array, but getByteData only calls this for non-null fields.
     */
    public byte[] getdata(File actualImage){
        fileBytes = new byte[2];

        if (actualImage != null) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(actualImage);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap bm = BitmapFactory.decodeStream(fis);
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            fileBytes = baos.toByteArray();
            return fileBytes;
        }else {
            return fileBytes;
        }
    }
}
