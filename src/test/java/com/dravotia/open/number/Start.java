package com.dravotia.open.number;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity as a phone's launcher would and prints what its screen shows:
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Launches MainActivity and lets its background read of the saved numbers finish. */
    static MainActivity launch() throws Exception {
        // setup() runs create through resume, so by now the read has been queued.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The read runs on AsyncTask's serial executor, so a task queued after it ends after it.
        FutureTask<Void> after = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        // Blocks until the marker task runs, so the read has already ended.
        after.get();
        // Runs what the read posted back to the main thread, so the list is filled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        System.out.println(activity.getActionBar().getTitle());
        ListView list = activity.findViewById(R.id.listView1);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemAtPosition(i));
        }
        TextView text = activity.findViewById(R.id.textView1);
        // Prints the no-numbers text only when it is showing.
        if (text.getVisibility() == View.VISIBLE) {
            System.out.println(text.getText());
        }
    }
}
