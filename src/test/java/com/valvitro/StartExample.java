package com.valvitro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.BackendStub;

/**
 * The start example, left out of the normal test run: starts the backend stand-in, launches
 * Dashboard, prints the brand names its list shows and saves a screenshot to
 * target/dashboard.png. Run it with: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        BackendStub backend = StubHost.start();
        try {
            Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
            View root = dashboard.getWindow().getDecorView();
            RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerView);
            StubHost.waitForRows(list);
            // the brands' pictures replace the placeholder once Picasso has them
            final ImageView picture = (ImageView) list.getChildAt(0).findViewById(R.id.img);
            StubHost.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() != 48);
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("Brand: " + StubHost.text(list.getChildAt(i), R.id.nameTxt));
            }
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/dashboard.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/dashboard.png");
        } finally {
            backend.stop();
        }
    }
}
