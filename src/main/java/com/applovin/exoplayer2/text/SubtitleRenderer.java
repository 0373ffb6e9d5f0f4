/*
 * Renders subtitle cues by reading samples from the source into decoder input buffers, queueing
 * them to a SubtitleDecoder, pulling decoded output buffers and sending cues to the TextOutput as
 * playback passes each event time. Each render call handles output first, stepping through
 * currentSubtitle's event times and swapping in nextSubtitle once its time is reached, then feeds
 * input until the decoder or source has nothing more. decoderState tracks decoder replacement: 0
 * is normal, 1 means a stream change is pending, and 2 means an end marker was queued and the old
 * decoder is draining before resetDecoder recreates it.
 */
package com.applovin.exoplayer2.text;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.text.*;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.List;

public final class SubtitleRenderer
        extends com.google.android.exoplayer2.BaseRenderer
        implements Handler.Callback {


    private int decoderState;
    private final TextOutput outputListener;
    private final SubtitleDecoderFactory subtitleDecoderFactory;
    private final FormatHolder formatHolder;
    private boolean inputEnded;
    private boolean outputEnded;

    /**
     * End position for output when the current stream is final; set by setOffsetUs and put back to
     * the unset sentinel on reset.
     */
    private long subtitleOffsetUs;
    /**
     * Set when a decoder is created and cleared once a key frame or end of stream is read; while
     * true, non-key-frame buffers are not queued and stay in inputBuffer to be overwritten by the
     * next read.
     */
    private boolean decoderNeeded;

    @Nullable
    private final Handler outputHandler;
    /**
     * Index into currentSubtitle's event times of the next event not yet reached; -1 means no
     * current subtitle.
     */
    private int subtitleEventIndex;
    @Nullable
    private Format streamFormat;
    @Nullable
    private SubtitleDecoder subtitleDecoder;
    @Nullable
    private SubtitleInputBuffer inputBuffer;
    @Nullable
    private SubtitleOutputBuffer currentSubtitle;
    /**
     * Output fetched ahead of time; it replaces currentSubtitle once its timeUs is reached.
     */
    @Nullable
    private SubtitleOutputBuffer nextSubtitle;

    public SubtitleRenderer(TextOutput outputListener, @Nullable Looper outputLooper) {
        this(outputListener, outputLooper, SubtitleDecoderFactory.DEFAULT);
    }

    public SubtitleRenderer(TextOutput outputListener, @Nullable Looper outputLooper, SubtitleDecoderFactory subtitleDecoderFactory) {
        super(3);
        this.outputListener = com.google.android.exoplayer2.util.Assertions.checkNotNull(outputListener);
        // With a Looper, cues are posted as message 0 and delivered by handleMessage on that
        // thread; without one, dispatchCues calls the listener directly.
        this.outputHandler = outputLooper == null ? null : Util.createHandler(outputLooper, this);
        this.subtitleDecoderFactory = subtitleDecoderFactory;
        formatHolder = new FormatHolder();
        // Large negative sentinel meaning no end offset; render checks for it before comparing
        // positions.
        subtitleOffsetUs = -9223372036854775807L;

    }

    @Override
    public String getName() {
        return "TextRenderer";
    }

    @Override
    public int supportsFormat(Format format) {
        if (subtitleDecoderFactory.supportsFormat(format)) {

            // Factory-supported formats report 4 when unencrypted (cryptoType 0) and 2 otherwise,
            // so a supported encrypted track gets 2.
            return RendererCapabilities.create((format.cryptoType == 0) ? 4 : 2);
        }
        // Text types the factory cannot decode report 1; anything else reports 0.
        if (MimeTypes.isText(format.sampleMimeType)) {
            return RendererCapabilities.create(1);
        } else {
            return RendererCapabilities.create(0);
        }
    }

    @Override
    public void onStreamChanged(Format[] formats, long offsetUs, long startPositionUs) {
        // Only formats[0] is used. An existing decoder is not replaced at once: state 1 makes the
        // next render queue an end marker, and the decoder is recreated for streamFormat after its
        // output drains.
        streamFormat = formats[0];
        if (subtitleDecoder != null) {
            decoderState = 1;
        } else {
            createDecoder();
        }
    }

    @Override
    public void onPositionReset(long positionUs, boolean joining) {
        clearCues();
        inputEnded = false;
        outputEnded = false;
        subtitleOffsetUs = -9223372036854775807L;
        // With a replacement in progress the decoder is recreated outright, because flushing would
        // keep the decoder built for the previous format.
        if (decoderState != 0) {
            resetDecoder();
        } else {
            clearSubtitles();
            com.google.android.exoplayer2.util.Assertions.checkNotNull(subtitleDecoder).flush();
        }
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        // Once a final stream reaches subtitleOffsetUs, pending subtitles are dropped and output
        // ends; with an offset of 5,000,000 output ends at the first render whose positionUs is at
        // least 5,000,000.
        if (isCurrentStreamFinal()) {
            long subtitleOffsetUs = this.subtitleOffsetUs;
            if (subtitleOffsetUs != -9223372036854775807L && positionUs >= subtitleOffsetUs) {
                clearSubtitles();
                outputEnded = true;
            }
        }
        if (outputEnded) {
            return;
        }
        if (nextSubtitle == null) {
            // The decoder is given the position before the dequeue; a null result leaves
            // nextSubtitle null, and the fetch is retried on the next call.
            com.google.android.exoplayer2.util.Assertions.checkNotNull(subtitleDecoder).setPositionUs(positionUs);
            try {
                nextSubtitle = com.google.android.exoplayer2.util.Assertions.checkNotNull(subtitleDecoder).dequeueOutputBuffer();
            } catch (SubtitleDecoderException e) {
                onSubtitleDecodeError(e);
                return;
            }
        }
        // Only advance the subtitles while the renderer is started (state 2).
        if (getState() != 2) {

            return;
        }

        boolean allowPositionDiscontinuity = false;
        boolean encounteredEvent = false;

        // Skips every event time already reached; with events at 1s, 2s and 3s, index 0 and
        // position 2.5s, the loop stops at index 2 (next event 3s).
        if (currentSubtitle != null) {
            long nextSubtitleEventTime = getNextEventTime();
            while (nextSubtitleEventTime <= positionUs) {
                ++subtitleEventIndex;
                nextSubtitleEventTime = getNextEventTime();
                allowPositionDiscontinuity = true;
                encounteredEvent = true;
            }
        }

        if (nextSubtitle != null) {
            SubtitleOutputBuffer nextSubtitle = this.nextSubtitle;
            // End-of-stream output is acted on only when no events remain in the current subtitle
            // and none were just passed; in state 2 this ends the drain and recreates the decoder,
            // otherwise output ends.
            if (nextSubtitle.isEndOfStream()) {
                if (!allowPositionDiscontinuity && getNextEventTime() == Long.MAX_VALUE) {
                    if (decoderState == 2) {
                        resetDecoder();
                    } else {
                        clearSubtitles();
                        outputEnded = true;
                    }
                }
            } else if (nextSubtitle.timeUs <= positionUs) {
                if (currentSubtitle != null) {
                    SubtitleOutputBuffer previousCues = this.currentSubtitle;
                    previousCues.release();
                }
                currentSubtitle = nextSubtitle;
                this.nextSubtitle = null;

                allowPositionDiscontinuity = true;
                encounteredEvent = true;

                subtitleEventIndex = nextSubtitle.getNextEventTimeIndex(positionUs);
            }
        }

        // Cues are sent only when an event boundary was crossed or the subtitle changed, not on
        // every render.
        if (encounteredEvent) {
            com.google.android.exoplayer2.util.Assertions.checkNotNull(currentSubtitle);

            dispatchCues(currentSubtitle.getCues(positionUs));
        }

        // While draining in state 2, no more input goes to the old decoder.
        if (decoderState == 2) {

            return;
        }


        try {
            while (!inputEnded) {
                SubtitleInputBuffer inputBuffer;
                // A buffer held from an earlier call that was never queued is reused instead of
                // dequeuing another.
                if (this.inputBuffer == null) {
                    inputBuffer = com.google.android.exoplayer2.util.Assertions.checkNotNull(subtitleDecoder).dequeueInputBuffer();
                    if (inputBuffer == null) {

                        return;
                    }
                    this.inputBuffer = inputBuffer;
                } else {
                    inputBuffer = this.inputBuffer;
                }
                // In state 1 the held buffer gets flag 4 and is queued without source data, moving
                // to state 2; render then feeds nothing until the output reports end of stream.
                if (decoderState == 1) {

                    inputBuffer.setFlags(4);
                    com.google.android.exoplayer2.util.Assertions.checkNotNull(subtitleDecoder).queueInputBuffer(inputBuffer);
                    inputBuffer = null;
                    this.inputBuffer = inputBuffer;
                    decoderState = 2;

                    return;
                }

                // Only results -4 and -3 are handled; any other result loops and reads again into
                // the same buffer.
                int result = readSource(formatHolder, inputBuffer, 0);
                if (result == -4) {
                    if (inputBuffer.isEndOfStream()) {
                        inputEnded = true;
                        decoderNeeded = false;
                    } else {
                        Format format = this.formatHolder.format;
                        // With no format known, the filled buffer stays in inputBuffer unqueued
                        // and the call ends.
                        if (format == null) {

                            return;
                        }
                        // Each buffer takes the format's subsample offset before flip readies its
                        // data for reading.
                        inputBuffer.subsampleOffsetUs = format.subsampleOffsetUs;

                        inputBuffer.flip();
                        decoderNeeded &= !inputBuffer.isKeyFrame();
                    }
                    if (!decoderNeeded) {
                        com.google.android.exoplayer2.util.Assertions.checkNotNull(subtitleDecoder).queueInputBuffer(inputBuffer);
                        inputBuffer = null;
                        this.inputBuffer = inputBuffer;
                    }
                } else if (result == -3) {

                    // Input stops for this call and resumes on the next render.
                    return;
                }
            }
        } catch (SubtitleDecoderException e) {
            onSubtitleDecodeError(e);
        }
    }

    @Override
    public void onDisabled() {
        onReset();
    }

    @Override
    public void onReset() {
        // Forgets the format and releases any decoder; onDisabled routes here too.
        streamFormat = null;
        subtitleOffsetUs = -9223372036854775807L;
        clearCues();
        if (subtitleDecoder != null) {
            releaseDecoder();
        }
    }

    @Override
    public boolean isEnded() {
        return outputEnded;
    }

    @Override
    public boolean isReady() {
        // Returns true at all times, whether or not cues have been decoded.
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only message 0, posted by dispatchCues, is expected; any other what throws.
        switch (msg.what) {
            case 0:

                invokeListener((List<Cue>) msg.obj);
                return true;
            default:
                break;
        }
        throw new IllegalStateException();
    }

    public void setOffsetUs(long subtitleOffset) {
        // Allowed only after the current stream is marked final; render then ends output once the
        // offset is reached.
        com.google.android.exoplayer2.util.Assertions.checkState(isCurrentStreamFinal());
        subtitleOffsetUs = subtitleOffset;
    }

    private void dispatchCues(List<Cue> cues) {

        if (outputHandler != null) {
            outputHandler.obtainMessage(0, cues).sendToTarget();
        } else {
            invokeListener(cues);
        }
    }

    private void clearCues() {

        // Sends an empty cue list through the same path as real cues.
        dispatchCues(Collections.emptyList());
    }

    private void invokeListener(List<Cue> cues) {

        outputListener.onCues(cues);
    }

    private void releaseDecoder() {
        // Held buffers are dropped before the decoder is released, and the state returns to 0; a
        // decoder must exist.
        clearSubtitles();
        com.google.android.exoplayer2.util.Assertions.checkNotNull(subtitleDecoder).release();
        subtitleDecoder = null;
        decoderState = 0;
    }

    private void createDecoder() {
        // decoderNeeded makes render hold back non-key-frame samples until the new decoder gets a
        // key frame; streamFormat must be set.
        decoderNeeded = true;
        subtitleDecoder = subtitleDecoderFactory.createDecoder(com.google.android.exoplayer2.util.Assertions.checkNotNull(this.streamFormat));
    }

    private void resetDecoder() {

        releaseDecoder();
        createDecoder();
    }

    private void clearSubtitles() {

        inputBuffer = null;
        // -1 makes getNextEventTime report no pending event.
        subtitleEventIndex = -1;
        if (currentSubtitle != null) {
            currentSubtitle.release();
            currentSubtitle = null;
        }
        if (nextSubtitle != null) {
            nextSubtitle.release();
            nextSubtitle = null;
        }
    }

    private long getNextEventTime() {
        if (subtitleEventIndex == -1) {
            return Long.MAX_VALUE;
        }
        com.google.android.exoplayer2.util.Assertions.checkNotNull(currentSubtitle);
        SubtitleOutputBuffer currentSubtitle = this.currentSubtitle;

        // Past the last event it returns Long.MAX_VALUE, which stops the advance loop in render.
        return (subtitleEventIndex < currentSubtitle.getEventTimeCount()) ? currentSubtitle.getEventTime(subtitleEventIndex) : Long.MAX_VALUE;
    }

    /**
     * Shared by the dequeue and input paths: logs the error, clears cues and recreates the decoder
     * instead of throwing.
     */
    private void onSubtitleDecodeError(SubtitleDecoderException subtitleDecoderException) {
        Log.e("TextRenderer", "Subtitle decoding failed. streamFormat=" + streamFormat, subtitleDecoderException);
        clearCues();
        resetDecoder();
    }
}
