/*
 * Builds a multipart/form-data body by hand for Volley. getBody writes each text parameter from
 * getParams, then each file from getByteData; each part opens with the boundary line and closes
 * with a CRLF, and the body ends with the closing boundary. Subclasses supply the data by
 * overriding those two methods. The answer is not parsed; the listener receives the raw
 * NetworkResponse.
 */
package com.valvitro.utilities;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * A Volley request whose body is multipart/form-data: a text part for each of getParams() and a
 * file part for each of getByteData().
 */
public class VolleyMultipartRequest extends com.android.volley.Request<NetworkResponse> {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Fixed for each request instance; the same value appears in the content type and in every
     * separator of the body, so the two always match.
     */
    private final String boundary = "----valvitro" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * The files to send, by part name; none unless overridden.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // Null means the body carries text parts only.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            // Volley's default getParams returns null, which gives no text parts.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // For key k and value v, this writes --boundary, a CRLF, Content-Disposition:
                    // form-data; name="k", a blank line, then v and a CRLF.
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                            + entry.getValue() + "\r\n");
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + part.getFileName() + "\"\r\nContent-Type: " + part.getType() + "\r\n\r\n");
                    body.write(part.getContent());
                    // The CRLF after the raw bytes ends the part before the next boundary line.
                    write(body, "\r\n");
                }
            }
            // The trailing -- marks the last boundary, which tells the server the body is
            // complete.
            write(body, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // ByteArrayOutputStream writes declare IOException, and getBody may only throw
            // AuthFailureError, so the exception is wrapped.
            throw new AuthFailureError("Could not build the multipart body", e);
        }
        return body.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(UTF8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The whole response, with status, headers and bytes, is passed on unparsed, together with
        // cache headers from HttpHeaderParser.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /**
     * One file of the body: its name, bytes and content type.
     */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
