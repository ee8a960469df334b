/*
 * Downloads a URL's body over HttpURLConnection, joins its lines and parses the text as a
 * JSONObject. The raw text and the parsed object are also kept in the static fields lastResponse
 * and lastJson, which every caller shares. Errors while opening or reading are printed, and
 * whatever text was read so far is still parsed, so a failed request yields an empty or partial
 * string.
 */
package app.stickers;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFetcher {
    public static String lastResponse = "";
    public static JSONObject lastJson;

    public  JSONObject fetchJson(String url) {

        HttpURLConnection urlConnection = null;

        URL url_json = null;
        BufferedReader bufferedReader = null;
        StringBuilder stringBuilder = null;

        {
            try {

                stringBuilder = new StringBuilder();

                try {

                    url_json = new URL(url);

                    try {

                        urlConnection = (HttpURLConnection) url_json.openConnection();
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());

                        bufferedReader = new BufferedReader(new InputStreamReader(in));

                        String line;

                        try {

                            while ((line = bufferedReader.readLine()) != null) {

                                // readLine drops line terminators, so a body with the two lines
                                // {"a": and 1} becomes {"a":1}, which still parses.
                                stringBuilder.append(line);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } finally {
                // Disconnecting in finally releases the connection whether reading succeeded or
                // threw.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }

        String jsonString = stringBuilder.toString();
        // This is set before parsing, so lastResponse holds the text even when parsing fails.
        lastResponse = jsonString;


        // If parsing fails, including on an empty response, lastJson and the result are null.
        try {

            lastJson = new JSONObject(jsonString);

        } catch (JSONException e) {
            // If an error occured, print to Android
            Log.e("JsonParser.java", "Error parsing data " + e.toString());
            lastJson = null;
        }


        return lastJson;


    }
}
