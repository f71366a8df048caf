package com.valvitro;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;

/**
 * The host's part for tests and the start example: runs the backend stand-in on a loopback port,
 * points the JVM's HTTP proxy at it, creates Picasso's provider, and waits on the main looper.
 */
public final class StubHost {
    private StubHost() {
    }

    public static BackendStub start() throws IOException {
        BackendStub backend = new BackendStub(new File("stubs/backend/data.json"));
        int port = backend.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valvitro.com.squareup.picasso");
        return backend;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds. Each round moves
     * the clock on too, for what is posted with a delay (Picasso batches its results).
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the list shows at least one row. */
    public static RecyclerView waitForRows(final RecyclerView list) {
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 5000);
            return list.getAdapter() != null && list.getChildCount() > 0;
        });
        return list;
    }

    /** Taps row i of a list whose rows are shown. */
    public static void tapRow(RecyclerView list, int i) {
        waitForRows(list).findViewHolderForAdapterPosition(i).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The message of the newest dialog, once one with a message shows. */
    public static String dialogMessage() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Asserts that the back stack holds count entries, numbered in the order they were committed. */
    public static void assertBackStack(FragmentActivity activity, int count) {
        FragmentManager manager = activity.getSupportFragmentManager();
        assertEquals(count, manager.getBackStackEntryCount());
        for (int i = 0; i < count; i++) {
            assertEquals(i, manager.getBackStackEntryAt(i).getId());
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
