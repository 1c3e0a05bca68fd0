// Stand-in for SPlayer (com.alex:SPlayer, obfuscated com.alex.voice.b): the library is not served by
// Maven Central. Plays a url through one Android MediaPlayer and reports to a listener.
package com.alex.voice;

public class b {
    private static b instance;
    private com.alex.voice.f.b player;

    public static b f() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    public boolean g() {
        return player != null && player.isPlaying();
    }

    public void i() {
        if (g()) {
            player.pause();
        }
    }

    public void u() {
        if (player != null) {
            release(player);
        }
    }

    /**
     * Stops what is playing, then loads url; the listener's LoadSuccess gets the prepared player.
     */
    public void j(String url, com.alex.voice.d.b listener) {
        u();
        com.alex.voice.f.b mp = new com.alex.voice.f.b();
        player = mp;
        mp.setOnPreparedListener(p -> listener.LoadSuccess(mp));
        mp.setOnBufferingUpdateListener((p, percent) -> listener.Loading(mp, percent));
        mp.setOnCompletionListener(p -> listener.onCompletion(mp));
        mp.setOnErrorListener((p, what, extra) -> {
            release(mp);
            listener.onError(new Exception("MediaPlayer error " + what + ", " + extra));
            return true;
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            release(mp);
            listener.onError(e);
        }
    }

    private void release(com.alex.voice.f.b mp) {
        mp.release();
        if (player == mp) {
            player = null;
        }
    }
}
