/*
 * Checks that PackageStatusReceiver stores the install referrer in default shared preferences
 * under REFERRER_DATA, with an install_time. It does so only for the install-referrer action with
 * a referrer extra, and only once. The manifest must register the receiver for that action.
 */
package com.bririlor.haircuts.men.beard.editor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PackageStatusReceiverTest {
    static final String REFERRER = "com.android.vending.INSTALL_REFERRER";

    @Test
    public void keeps_the_first_referrer_only_and_ignores_a_wrong_action_or_no_extras() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        PackageStatusReceiver receiver = new PackageStatusReceiver();

        // Neither a different action nor the right action without extras may write either key.
        receiver.onReceive(context, new Intent("other.ACTION").putExtra("referrer", "wrong"));
        receiver.onReceive(context, new Intent(REFERRER));
        assertFalse(prefs.contains("REFERRER_DATA"));
        assertFalse(prefs.contains("install_time"));

        receiver.onReceive(context, new Intent(REFERRER).putExtra("referrer", "first"));
        // A second referrer must not overwrite the first.
        receiver.onReceive(context, new Intent(REFERRER).putExtra("referrer", "second"));
        assertEquals("first", prefs.getString("REFERRER_DATA", null));
        // Only a positive install_time is checked, since the stored time depends on the clock.
        assertTrue(prefs.getLong("install_time", 0) > 0);
    }

    @Test
    public void the_manifest_registers_the_receiver_for_the_install_referrer() {
        // Setting the package limits the query to this app's receivers, and the first match must
        // be PackageStatusReceiver.
        Intent referrer = new Intent(REFERRER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(PackageStatusReceiver.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(referrer, 0).get(0).activityInfo.name);
    }
}
