/*
 * Handles the engine's init result for the shared TtsState.tts. It requires a success status, an
 * installed Google TTS engine and US English support, and only then attaches a
 * TtsProgressListener.
 */
package app.detail.cover;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Finishes setting up the shared TtsState.tts and reports the outcome through callback
 * exactly once. callback may be null.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final TtsState.TtsInitListener callback;

    public TtsInitListener(TtsState.TtsInitListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onInit(int status) {
        TtsState.TtsInitListener callback = this.callback;
        boolean found = false;
        // 0 is TextToSpeech.SUCCESS; any other status clears the shared engine before failure is
        // reported.
        if (status != 0) {
            TtsState.tts = null;
            if (callback != null) {
                callback.onInit(false);
                return;
            }
            return;
        }
        // When status is 0, TtsState.tts must already be set, or checkNotNull throws.
        TextToSpeech textToSpeech = TtsState.tts;
        Intrinsics.checkNotNull(textToSpeech);
        int size = textToSpeech.getEngines().size();
        int index = 0;
        // Only the Google TTS engine is accepted.
        while (true) {
            if (index >= size) {
                break;
            }
            TextToSpeech textToSpeech2 = TtsState.tts;
            Intrinsics.checkNotNull(textToSpeech2);
            if (textToSpeech2.getEngines().get(index).name.equals("com.google.android.tts")) {
                found = true;
                break;
            }
            index++;
        }
        // Unlike the status failure above, this path leaves TtsState.tts set.
        if (!found) {
            if (callback != null) {
                callback.onInit(false);
                return;
            }
            return;
        }
        TextToSpeech textToSpeech3 = TtsState.tts;
        Intrinsics.checkNotNull(textToSpeech3);
        int setLanguage = textToSpeech3.setLanguage(Locale.US);
        // -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED; every other code, including the
        // available-with-variant results, counts as success.
        if (setLanguage == -2 || setLanguage == -1) {
            if (callback != null) {
                callback.onInit(false);
            }
        } else {
            TextToSpeech textToSpeech4 = TtsState.tts;
            if (textToSpeech4 != null) {
                textToSpeech4.setOnUtteranceProgressListener(new TtsProgressListener());
            }
            if (callback != null) {
                callback.onInit(true);
            }
        }
    }
}
