/*
 * Handles the install-referrer broadcast. It first checks that the intent exists and carries the
 * expected action. It then records the current time as the install time through MyApplication and
 * keeps the first referrer string in default shared preferences under REFERRER_DATA. Last, it
 * sends a local ACTION_UPDATE_DATA broadcast so in-process listeners can read the stored data
 * again.
 */
package com.bririlor.haircuts.men.beard.editor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Date;

public class PackageStatusReceiver extends BroadcastReceiver
{
  @Override public void onReceive(Context context, Intent intent)
  {
      if (intent==null) {
          Log.e("ReferrerReceiver", "Intent is null");
          return;
      }
      // Any other action is only logged, so nothing is saved for it.
      String action = "com.android.vending.INSTALL_REFERRER";
      if (!action.equals(intent.getAction())) {
          Log.e("ReferrerReceiver", "Wrong action! Expected: " + action + " but was: " + intent.getAction());
          return;
      }

      Bundle b = intent.getExtras();
      if(intent.getExtras() != null){
          // This runs on every matching broadcast that has extras, while the referrer below is
          // kept only once.
          MyApplication.saveInstallTime(context.getApplicationContext(),new Date().getTime());
          Context appContext = context.getApplicationContext();
          // The cast assumes the extra is a String; a value of another type would throw
          // ClassCastException here.
          String referrer = (String) b.get("referrer");
          SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
          // Only the first received referrer is stored
          if (!prefs.contains("REFERRER_DATA")) {
              prefs.edit().putString("REFERRER_DATA", referrer).apply();
          }
          // Sent even when an earlier referrer was already stored and nothing changed.
          LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_UPDATE_DATA"));
      } else {
          Log.e("ReferrerReceiver", "No data in intent");
      }
  }
}
