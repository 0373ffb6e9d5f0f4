/*
 * Shared singleton that can be passed wherever an audio-focus change listener is required; its
 * callback changes no playback state and returns at once.
 */
package app.newsdetail;

import android.media.AudioManager;

import com.talvodex.android.newstoday.ui.news.detail.NewsDetailActivity;

import reflect.DelegatedProperty;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    /**
     * One stateless instance serves every registration, so no new object is needed per request.
     */
    public static final AudioFocusListener INSTANCE = new AudioFocusListener();

    // Focus changes are ignored.
    @Override
    public final void onAudioFocusChange(int i) {
        DelegatedProperty<Object>[] delegatedProperties = NewsDetailActivity.delegatedProperties;
    }
}
