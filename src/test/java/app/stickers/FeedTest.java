/*
 * Tests the feed fetcher and the icon grid against an HttpServer on the loopback interface,
 * started before each test and stopped after it. One path serves a one-entry applications feed
 * whose icon URL points back at the same server. Another path serves text that is not JSON. The
 * grid test pairs an icon list with the static feedLinks list and checks that a tap starts a view
 * intent for that link.
 */
package app.stickers;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.bririlor.haircuts.men.beard.editor.R;
import com.bririlor.haircuts.men.beard.editor.Select_Image;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cross-promotion feed against a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Created fresh in serve for every test, so each test gets its own port.
     */
    HttpServer server;
    /**
     * Set only after start, once the bound port is known.
     */
    String base;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port, so base can only be built from the bound
        // address after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/json_ads/ads_txt2.json", exchange -> {
            // The lambda reads base when a request arrives, not when it is created, so it already
            // holds the port.
            byte[] body = ("{\"Applications\":[\n{\"Icon\":\"" + base + "/icon.png\",\n"
                    + "\"Package\":\"market://details?id=one.app\"}]}").getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent, so the client gets a fixed-length response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/broken", exchange -> {
            byte[] body = "not json".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void fetcher_reads_the_feed_and_gives_null_on_bad_json() {
        JsonFetcher fetcher = new JsonFetcher();
        JSONObject feed = fetcher.fetchJson(base + "/json_ads/ads_txt2.json");
        assertEquals("market://details?id=one.app",
                feed.optJSONArray("Applications").optJSONObject(0).optString("Package"));
        // A body that is not JSON gives null, while the static lastResponse still keeps the raw
        // text.
        assertNull(fetcher.fetchJson(base + "/broken"));
        assertEquals("not json", JsonFetcher.lastResponse);
    }

    @Test
    public void grid_shows_one_cell_per_icon_and_a_tap_opens_its_link() {
        Select_Image picker = Robolectric.buildActivity(Select_Image.class).setup().get();
        // feedLinks is static and is set before the adapter is built; the single icon pairs with
        // the single link.
        c.e.b.a.b.l.d_2.feedLinks = new ArrayList<>(Arrays.asList("market://details?id=one.app"));
        StickerGridAdapter adapter = new StickerGridAdapter(picker, R.layout.ads_exit,
                new ArrayList<>(Arrays.asList(base + "/icon.png")), picker);
        assertEquals(1, adapter.getCount());
        // A bare FrameLayout serves as the parent, so the cell can be inflated without a real
        // grid.
        View cell = adapter.getView(0, null, new FrameLayout(picker));
        cell.findViewById(R.id.imgStickerItem).performClick();
        Intent link = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("market://details?id=one.app", link.getDataString());
    }
}
