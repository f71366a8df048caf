/*
 * Shows one image whose file path arrives as the "param1" string extra, decoding it with
 * BitmapFactory.decodeFile into the single ImageView.
 */
package com.valvitro.schedulepickup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.valvitro.R;

public class ShowImage extends AppCompatActivity
{
    ImageView imageView;
    String path;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_image);
        imageView = (ImageView)findViewById(R.id.imageView);
        // When there are no extras, the view stays empty. A missing or undecodable path makes
        // decodeFile return null, which also leaves it blank.
        if (getIntent().getExtras() != null)
        {
            path = getIntent().getStringExtra("param1");
            Bitmap bitmap1= BitmapFactory.decodeFile(path);
            imageView.setImageBitmap(bitmap1);
        }
    }
}
