/*
 * Collects a pickup address, customer name and number, an ID-proof entry and an optional photo,
 * then hands them back to the calling activity as result extras. The photo comes either as a
 * camera thumbnail, written to a cache file first, or as a gallery pick. Both paths go through
 * compressImage, and only its success callback stores the file in actualImage2 and shows it in
 * iv_image1. Until a compression succeeds, actualImage2 is null, and that null is what the result
 * carries as "picture".
 */
package com.valvitro.schedulepickup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitro.R;
import com.valvitro.utilities.FileUtil;
import com.valvitro.utilities.ImageCompression;
import com.valvitro.utilities.OnCompressListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AddAddress extends AppCompatActivity {

    /**
     * Views are filled by ButterKnife.bind in onCreate. The generated binding assigns these fields
     * directly, so they cannot be private.
     */
    @BindView(R.id.img_menu)
    ImageView img_menu;
    @BindView(R.id.iv_image1)
    ImageView iv_image1;
    @BindView(R.id.next_btn)
    TextView next_btn;
    @BindView(R.id.tv_upload)
    TextView tv_upload;
    @BindView(R.id.input_house)
    EditText input_house;
    @BindView(R.id.cust_name)
    EditText cust_name;
    @BindView(R.id.cust_number)
    EditText cust_number;
    @BindView(R.id.input_landmark)
    EditText input_landmark;
    @BindView(R.id.input_id_proof)
    EditText input_id_proof;
    @BindView(R.id.input_postal)
    EditText input_postal;
    @BindView(R.id.input_city)
    EditText input_city;
    @BindView(R.id.input_state)
    EditText input_state;

    /**
     * Request codes let onActivityResult tell a camera result from a gallery result. Their values
     * only need to differ from each other.
     */
    private static final int REQUEST_CAMERA = 3;
    private static final int SELECT_FILE = 4;

    /**
     * Labels for the upload dialog. getAlertForUpload compares the tapped entry against these
     * exact strings, so a renamed label must be renamed in both places.
     */
    final CharSequence[] items = {"Take Photo", "Choose from Library",
            "Cancel"};

    /**
     * Holds the most recent successfully compressed photo. It is overwritten by each later
     * success, and it is sent as the "picture" extra, so it travels as a Serializable File.
     */
    private File actualImage2 = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_address);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. Before this line every bound field is null.
        ButterKnife.bind(this);

        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (validation()) {
                    Intent intent = new Intent();
                    intent.putExtra("house", input_house.getText().toString());
                    intent.putExtra("landmark", input_landmark.getText().toString());
                    intent.putExtra("postal", input_postal.getText().toString());
                    intent.putExtra("city", input_city.getText().toString());
                    intent.putExtra("state", input_state.getText().toString());
                    intent.putExtra("idproof", input_id_proof.getText().toString());
                    intent.putExtra("cust_name", cust_name.getText().toString());
                    intent.putExtra("cust_number", cust_number.getText().toString());
                    // Sent as a Serializable extra. It is null when no photo has been compressed
                    // yet.
                    intent.putExtra("picture", actualImage2);
                    // The result is set before finish so that the caller receives RESULT_OK with
                    // these extras.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        tv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAlertForUpload();
            }
        });

    }

    public void getAlertForUpload() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The dialog reports only an index, so the chosen label is looked up in items and
                // matched by text.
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

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    private void cameraIntent() {
        // Without EXTRA_OUTPUT, the camera app returns only a small thumbnail Bitmap in the "data"
        // extra, which onCaptureImageResult reads.
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so an earlier photo in actualImage2 stays in
        // place.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    private void onSelectFromGalleryResult(Intent data) {

        // A null intent does nothing. An IOException below is only logged, while a
        // NullPointerException is reported to the user as an unsupported file.
        if (data != null) {
            try {
                if (FileUtil.from(AddAddress.this, data.getData()).equals(null)) {
                    showToast("File not Supported");
                } else {
                    compressImage(FileUtil.from(AddAddress.this, data.getData()), actualImage2);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                showToast("File not Supported");
            }
        }

    }

    /**
     * Compresses at gear 3 and reports back through the listener. Only onSuccess changes state, by
     * storing the result and refreshing the preview.
     */
    private void compressImage(File pathimage, File actualImage) {

        ImageCompression.get(this)
                .load(pathimage)
                .putGear(3)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.e("START", "STARAT");
                    }

                    @Override
                    public void onSuccess(File file1) {
                        Log.e("SUCCESS", "SUCCESS");
                        Log.e("compressedImage", "compressedImage name" + file1.getAbsolutePath());
                        Log.e("compressedImage", "compressedImage path" + file1.getName());
                        if (null != file1) {
                            actualImage2 = file1;
                        }
                        // Reads back from actualImage2, so it shows whatever file was last stored
                        // there.
                        setCompressedImage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure actualImage2 is left as it was, either the earlier photo or
                        // null.
                        Log.e("SUCCESS", "FAIL");
                        e.printStackTrace();
                    }
                }).launch();
    }

    private void onCaptureImageResult(Intent data) {
        try {
            // This is the thumbnail placed in the "data" extra by the capture intent; a result
            // without it throws NullPointerException, which the handler below only prints.
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

            // The thumbnail is written to a file first so that it can take the same file-based
            // compression path as a gallery pick.
            File fil = createFile(this, thumbnail);
            compressImage(fil, actualImage2);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }


    }

    /**
     * Writes the bitmap as PNG to a fixed name, a.PNG, in the cache directory, so every capture
     * reuses and overwrites the same file. PNG is lossless, so Bitmap.compress ignores the quality
     * value of 80.
     */
    public static File createFile(Context context, Bitmap bitmapImage) throws IOException {
        File file = new File(context.getCacheDir(), "a.PNG");
        file.createNewFile();
        //Convert bitmap to byte array
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmapImage.compress(Bitmap.CompressFormat.PNG, 80, bos);
        byte[] bitmapdata = bos.toByteArray();

        //write the bytes in file
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(bitmapdata);
        fos.flush();
        fos.close();
        return file;
    }

    private void setCompressedImage() {
        // decodeFile returns null for an unreadable file, and setImageBitmap(null) then leaves the
        // view empty.
        iv_image1.setImageBitmap(BitmapFactory.decodeFile(actualImage2.getAbsolutePath()));
    }

    public void showToast(String text) {

        Toast toast = Toast.makeText(this, text,
                Toast.LENGTH_LONG);
        // The toast is centred on screen instead of shown at the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    private boolean validation() {
        return true;
    }
}
