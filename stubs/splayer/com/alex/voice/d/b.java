// Stand-in for SPlayer's PlayerListener (obfuscated com.alex.voice.d.b): the library is not served by
// Maven Central.
package com.alex.voice.d;

public interface b {

    void LoadSuccess(com.alex.voice.f.b player);

    void Loading(com.alex.voice.f.b player, int percent);

    void onCompletion(com.alex.voice.f.b player);

    void onError(Exception e);
}
