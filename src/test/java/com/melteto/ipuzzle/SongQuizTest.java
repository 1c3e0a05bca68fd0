/*
 * Tests the song quiz and the voice download helper. The quiz test runs a round on the main looper
 * clock, with the media player reporting 60-second songs, and reads the options from the adapter.
 * The download test points VoiceDownloadUtil at a loopback socket that cuts the body off, and at a
 * test server path that answers with an error. Both check that only a failure is reported and that
 * the cut-off file is not reused.
 */
package com.melteto.ipuzzle;

import static com.melteto.ipuzzle.PuzzleGameTest.storedEnergy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alex.voice.download.VoiceDownloadUtil;
import com.alex.voice.listener.DownloadListener;
import com.melteto.ipuzzle.bean.AnswerOption;
import com.melteto.ipuzzle.ui.activity.GuessActivity;
import com.melteto.ipuzzle.ui.adapter.AnswerOptionAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each test logs in with launchToHome first, as the quiz needs MyApp.userInitInfo.
 */
public class SongQuizTest extends AppTestBase {

    /**
     * Reads the options straight from the adapter, so it needs no layout.
     */
    private static List<AnswerOption> options(Activity quiz) {
        return ((AnswerOptionAdapter) ((RecyclerView) quiz.findViewById(R.id.answer_list_view)).getAdapter()).getData();
    }

    /** Taps an option row as laid out on the screen. */
    private static void choose(Activity quiz, int position) throws Exception {
        // Without a measure and layout the RecyclerView has no child rows; a fixed 480 × 800 area
        // lays them out so the row at the position can be tapped.
        RecyclerView list = quiz.findViewById(R.id.answer_list_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        tap(list.getChildAt(position));
    }

    @Test
    public void theQuizStartedWithItsIntentPlaysARoundAndMarksARightAndAWrongChoice() throws Exception {
        // Every media source reports 60000 ms, so no song ends on its own within a 20-second
        // round.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        launchToHome();
        waitFor(() -> MyApp.userInitInfo != null);
        Activity quiz = start(new Intent(RuntimeEnvironment.getApplication(), GuessActivity.class)
                .putExtra("is_from_chat", 0));
        // The energy check reads the stored value with PuzzleGameTest.storedEnergy.
        assertEquals(25, storedEnergy());
        // The round starts once four options are loaded and the voice player's check passes.
        waitFor(() -> options(quiz).size() == 4 && com.alex.voice.b.f().g());

        // The stand-in's first round: the first song's right option is its first, the second song's its second.
        choose(quiz, 0);
        assertTrue(options(quiz).get(0).isRight());
        // 700 ms is long enough for the quiz to show the next song after a right answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(texts(quiz.getWindow().getDecorView()).containsAll(List.of("第2/5首", "答对：1")));
        // A choice made 300 ms before the 20 s run out moves on by one song only.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19_600));
        choose(quiz, 0);
        // A wrong choice sets isError on the tapped row and reveals the right one at position 1.
        assertTrue(options(quiz).get(0).isError() && !options(quiz).get(0).isRight());
        assertTrue(options(quiz).get(1).isRight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Only one song passes, so a timeout falling in the same 1000 ms does not skip a further
        // song.
        assertTrue(texts(quiz.getWindow().getDecorView()).containsAll(List.of("第3/5首", "答对：1")));

        // The three songs left run out of time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        waitFor(() -> quiz.findViewById(R.id.layout_result).getVisibility() == View.VISIBLE);
        // The score sent to v1.cai_ge/getJf equals the single right answer.
        assertEquals(1, server.received("v1.cai_ge/getJf").get(0).getIntValue("jf"));
        assertTrue(texts(quiz.findViewById(R.id.layout_result)).containsAll(List.of("恭喜你答对1题", "获得积分+1")));
    }

    @Test
    public void aSongDownloadCutOffOrRefusedIsReportedAsFailedAndNotCached() throws Exception {
        String url;
        List<String> events;
        // Port 0 takes a free port on loopback only, with a backlog of one connection.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread cutter = new Thread(() -> {
                try (Socket client = socket.accept()) {
                    InputStream in = client.getInputStream();
                    int a = 0, b = 0, c = 0, d;
                    // a, b, c and d hold the last four bytes read, so the loop ends at the blank
                    // line that closes the request headers, or at end of stream.
                    while ((d = in.read()) != -1 && !(a == '\r' && b == '\n' && c == '\r' && d == '\n')) {
                        a = b;
                        b = c;
                        c = d;
                    }
                    OutputStream out = client.getOutputStream();
                    // The headers promise 100000 bytes but only 4000 follow before the socket
                    // closes, so the body is cut off.
                    out.write("HTTP/1.1 200 OK\r\nContent-Type: audio/wav\r\nContent-Length: 100000\r\n\r\n"
                            .getBytes(StandardCharsets.US_ASCII));
                    out.write(new byte[4000]);
                    out.flush();
                } catch (Exception ignored) {
                }
            });
            cutter.start();
            url = "http://127.0.0.1:" + socket.getLocalPort() + "/files/song-cut.wav";
            events = download(url);
            // The join is limited to 5 s so that a stuck socket thread cannot hang the test.
            cutter.join(5000);
        }
        assertEquals(List.of("failed"), events);
        // Asked again once that server is gone, the cut-off song is not taken from the cache.
        assertEquals(List.of("failed"), download(url));
        // A song the server answers with an error status is not reported as downloaded.
        server.failPath("files/song-gone.wav");
        assertEquals(List.of("failed"), download(server.baseUrl() + "files/song-gone.wav"));
    }

    /** What VoiceDownloadUtil reports for a url, "success" or "failed", once it has answered. */
    private static List<String> download(String url) throws Exception {
        // The listener may be called off the main thread, so the list must accept concurrent adds.
        List<String> events = new CopyOnWriteArrayList<>();
        VoiceDownloadUtil.getInstance().download(url, new DownloadListener() {
            public void onDownloadSuccess(File file) {
                events.add("success");
            }

            public void onDownloading(int progress) {
            }

            public void onDownloadFailed(Exception e) {
                events.add("failed");
            }
        });
        // The first event ends the wait, and the settle gives any later callback time to land, so
        // a success after a failure would also show up in the list.
        waitFor(() -> !events.isEmpty());
        settle();
        return events;
    }
}
