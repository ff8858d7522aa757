/*
 * Robolectric tests that open the add dialog from MainActivity's menu, type a number, set its save
 * box and press a button, then check the rows in the "whats" database, the activity started, the
 * toast and whether the dialog closed. The helpers share the activity field: open replaces it with
 * a fresh launch, and saved counts rows through whichever activity open stored last.
 */
package com.dravotia.open.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddTest {
    private MainActivity activity;

    /** Opens the add dialog as the "add" menu item does, with the network in the given country. */
    private add open(String networkCountry) throws Exception {
        activity = Start.launch();
        // Set before the menu click, since codeIsPrefilledFromNetworkCountry shows the dialog's
        // code field taking its value from this country.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setNetworkCountryIso(networkCountry);
        shadowOf(activity).clickMenuItem(R.id.add);
        // Runs pending main-thread work so the dialog is showing before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return (add) ShadowDialog.getLatestDialog();
    }

    private add fill(String number, boolean save) throws Exception {
        add dialog = open("gb");
        dialog.phone.setText(number);
        dialog.save.setChecked(save);
        return dialog;
    }

    private int saved() {
        // Counts every row, whichever dialog wrote it; the try closes the cursor.
        try (Cursor rows = activity.openOrCreateDatabase("whats", Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM whats", null)) {
            return rows.getCount();
        }
    }

    @Test
    public void codeIsPrefilledFromNetworkCountry() throws Exception {
        assertEquals("44", open("gb").code.getText().toString());
        assertEquals("994", open("az").code.getText().toString());
    }

    @Test
    public void openSavesOnceAndStartsWhatsapp() throws Exception {
        // Registering an activity for exactly this URI lets the click start it; without it, as in
        // the next test, a "Whatsapp not found" toast is shown instead. "441234" is the "gb" code
        // 44 before the typed 1234.
        Intent whatsapp = new Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send?phone=441234"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.whatsapp";
        info.activityInfo.name = "Send";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(whatsapp, info);

        // Saving the same number from two dialogs still leaves one row, so a repeat is not stored
        // twice.
        fill("1234", true).yes.performClick();
        add dialog = fill("1234", true);
        dialog.yes.performClick();
        assertEquals(1, saved());
        assertEquals(whatsapp.getData(), shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());

        // A new launch reads the table again, so the list shows the number as saved with its code.
        ListView list = Start.launch().findViewById(R.id.listView1);
        assertEquals("441234", list.getItemAtPosition(0).toString());
    }

    @Test
    public void openWithoutSaveOrWhatsappStoresNothingAndShowsToast() throws Exception {
        add dialog = fill("1234", false);
        dialog.yes.performClick();
        assertEquals(0, saved());
        assertEquals("Whatsapp not found", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesWithoutSaving() throws Exception {
        add dialog = fill("1234", true);
        dialog.no.performClick();
        assertEquals(0, saved());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lookupIgnoresCaseAndGivesNationalCodes() {
        // Lower-case "us" and "cy" are found, an unknown "ZZ" gives null, and getAll is keyed by
        // upper-case codes.
        assertEquals("1", add.getPhone("us"));
        assertNull(add.getPhone("ZZ"));
        assertEquals("357", add.getPhone("cy"));
        assertEquals("373", add.getAll().get("MD"));
    }
}
