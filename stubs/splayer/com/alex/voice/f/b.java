// Stand-in for SPlayer's SMediaPlayer (obfuscated com.alex.voice.f.b): the library is not served by
// Maven Central. The player handed to the listener; the app calls start() on it.
package com.alex.voice.f;

import android.media.MediaPlayer;

public class b extends MediaPlayer {
}
