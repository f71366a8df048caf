package com.valvitro.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.valvitro.StubHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilitiesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void volleyErrorsAreToldApartByKind() {
        assertEquals("The server took too long to answer, please try again", CheckVolleyErrors.volleyErrors(new TimeoutError()));
        assertEquals("No internet connection, please check your network", CheckVolleyErrors.volleyErrors(new NoConnectionError()));
        assertEquals("Authentication failed, please log in again", CheckVolleyErrors.volleyErrors(new AuthFailureError()));
        assertEquals("Server error, please try again later", CheckVolleyErrors.volleyErrors(new ServerError()));
        assertEquals("The server's answer could not be read", CheckVolleyErrors.volleyErrors(new ParseError()));
        assertEquals("Something went wrong, please try again", CheckVolleyErrors.volleyErrors(new VolleyError()));
    }

    @Test
    public void pickupDatesReadWellAndOtherTextStaysAsItIs() {
        assertEquals("09 Mar 2030", ConvertDateFormat.formatDate("09/03/2030"));
        assertEquals("31/02/2030", ConvertDateFormat.formatDate("31/02/2030"));
        assertEquals("", ConvertDateFormat.formatDate(""));
    }

    private File write(String name, byte[] bytes) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Runs a compression and returns what reached the listener: "start", then the file or the error. */
    private List<Object> compress(File file, int gear) {
        List<Object> heard = Collections.synchronizedList(new ArrayList<>());
        ImageCompression.get(context).load(file).putGear(gear).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onSuccess(File compressed) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                heard.add(compressed);
            }

            @Override
            public void onError(Throwable e) {
                heard.add(e);
            }
        }).launch();
        StubHost.waitFor(() -> heard.size() == 2);
        assertEquals("start", heard.get(0));
        return heard;
    }

    @Test
    public void pickedContentIsCopiedAndCompressedToASmallerJpeg() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/42");
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        File copy = FileUtil.from(context, uri);
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(copy.toPath()));

        File compressed = (File) compress(copy, 3).get(1);
        byte[] jpeg = Files.readAllBytes(compressed.toPath());
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertArrayEquals(new int[]{640, 320}, ImageCompression.get(context).getImageSize(compressed.getPath()));
        int pixel = BitmapFactory.decodeFile(compressed.getPath()).getPixel(10, 10);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16);
    }

    @Test
    public void aFileThatIsNoImageEndsInOnError() throws Exception {
        assertTrue(compress(write("notes.txt", "not an image".getBytes(StandardCharsets.UTF_8)), 3).get(1) instanceof Throwable);
    }

    @Test
    public void theMultipartBodyCarriesEachFieldAndFile() throws Exception {
        final byte[] photo = {1, 2, 3, (byte) 0xFF};
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, "http://backend.example/upload", null, null) {
            @Override
            protected Map<String, String> getParams() {
                return Collections.singletonMap("OrderId", "7");
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                return Collections.singletonMap("image1", new DataPart("a.jpg", photo, "image/jpeg"));
            }
        };
        String type = request.getBodyContentType();
        assertTrue(type.startsWith("multipart/form-data;boundary="));
        String boundary = type.substring(type.indexOf('=') + 1);
        String text = new String(request.getBody(), StandardCharsets.ISO_8859_1);
        String expected = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"OrderId\"\r\n\r\n7\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"image1\"; filename=\"a.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n" + new String(photo, StandardCharsets.ISO_8859_1) + "\r\n"
                + "--" + boundary + "--\r\n";
        assertEquals(expected, text);
    }
}
