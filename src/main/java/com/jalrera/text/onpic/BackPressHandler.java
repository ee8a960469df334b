/*
 * handle has an empty body, so calling it changes nothing.
 */
package com.jalrera.text.onpic;

/**
 * Back on the text screen: it stays on the screen; txtBack is the way out.
 */
public class BackPressHandler {
    public static void handle() {
    }
}
