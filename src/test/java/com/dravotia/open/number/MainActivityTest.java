/*
 * Robolectric tests of what MainActivity shows once launched: the saved numbers or, for an empty
 * table, a message, plus a banner and interstitial ads. save writes rows straight into the "whats"
 * database before launch, and shown counts the "Interstitial ad shown" lines that
 * InterstitialAd.show logs under the "Ads" tag.
 */
package com.dravotia.open.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static void save(String... numbers) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication()
                .openOrCreateDatabase("whats", Context.MODE_PRIVATE, null);
        // Same table the tests query; IF NOT EXISTS lets this run on a database the activity has
        // not yet touched.
        db.execSQL("CREATE TABLE IF NOT EXISTS whats (id INTEGER PRIMARY KEY AUTOINCREMENT,phone varchar);");
        for (String number : numbers) {
            db.execSQL("INSERT INTO whats (phone) VALUES (?)", new Object[]{number});
        }
        db.close();
    }

    static int shown() {
        return (int) ShadowLog.getLogsForTag("Ads").stream()
                .filter(log -> log.msg.equals("Interstitial ad shown")).count();
    }

    @Test
    public void savedNumbersAreListedOnScreen() throws Exception {
        // Rows come back in insertion order, so child 0 is the first number saved.
        save("441234", "15550100");
        MainActivity activity = Start.launch();
        assertEquals("Open Number", activity.getActionBar().getTitle());
        ListView list = activity.findViewById(R.id.listView1);
        assertEquals(2, list.getCount());
        assertEquals("441234", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("15550100", ((TextView) list.getChildAt(1)).getText().toString());
        // With rows present the no-numbers text is hidden; the next test shows it visible for an
        // empty table, since each test starts with a fresh database.
        assertEquals(View.GONE, activity.findViewById(R.id.textView1).getVisibility());
    }

    @Test
    public void emptyTableShowsNoNumbersText() throws Exception {
        MainActivity activity = Start.launch();
        assertEquals(0, ((ListView) activity.findViewById(R.id.listView1)).getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView1).getVisibility());
    }

    @Test
    public void bannerLoadsInAdmobsAndInterstitialShows() throws Exception {
        MainActivity activity = Start.launch();
        ViewGroup admobs = activity.findViewById(R.id.admobs);
        // The banner is added as the first child of the admobs container.
        assertTrue(admobs.getChildAt(0) instanceof AdView);
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals("Banner ad loaded")));
        // Launch alone shows one interstitial.
        assertEquals(1, shown());
    }

    @Test
    public void addItemOpensDialogAndRequestsInterstitial() throws Exception {
        MainActivity activity = Start.launch();
        // RoboMenu lets the test build the options menu and select the item directly, checking its
        // title on the way.
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        MenuItem item = menu.findItem(R.id.add);
        assertEquals("Add", item.getTitle().toString());
        activity.onOptionsItemSelected(item);
        // The dialog appears only after posted main-thread work runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof add);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Choosing "Add" shows a second interstitial, on top of the one from launch.
        assertEquals(2, shown());
    }
}
