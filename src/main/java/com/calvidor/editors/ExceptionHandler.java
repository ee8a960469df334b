/*
 * Writes one warning line under the tag "ActivityMainEditor" each time handle is called, and does
 * nothing else.
 */
package com.calvidor.editors;

import android.util.Log;

/**
 * What the editor does when closing a layer on back fails: it notes it and stays as it is.
 */
public class ExceptionHandler {
    public static void handle() {
        Log.w("ActivityMainEditor", "Back press could not close the open layer");
    }
}
