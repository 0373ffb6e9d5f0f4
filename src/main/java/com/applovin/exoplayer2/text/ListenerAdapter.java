package com.applovin.exoplayer2.text;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.applovin.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.maps.GoogleMap;
import com.talvodex.android.newstoday.ui.settings.MapsSearchActivity;
import com.talvodex.android.newstoday.ui.splash.NewGuideLocationActivity;

import content.ContextCompat;
import databinding.ActivityMapsSearchBinding;
import app.location.LocationHelper;
import app.detail.cover.AnalyticsTracker;

/**
 * Each callback casts target to the one type it serves, so an instance answers only the interface
 * matching the object passed to the constructor; any other callback fails on the cast.
 */
public final /* synthetic */ class ListenerAdapter implements OutputBuffer.Owner,
        ListenerSet.Event,
        BinarySearchSeeker.SeekTimestampConverter,
        ActivityResultCallback,
        GoogleMap.OnCameraMoveListener {
    public final /* synthetic */ Object target;

    @Override
    public final void onCameraMove() {
        MapsSearchActivity mapsSearchActivity = (MapsSearchActivity) target;
        View headerView = ((ActivityMapsSearchBinding) mapsSearchActivity.getBinding()).headerView;

        if (headerView != null) {
            // Alpha 0 hides the header while it keeps its layout space.
            headerView.setAlpha(0f);
        }
    }

    @Override
    public final void releaseOutputBuffer(OutputBuffer outputBuffer) {
        SimpleSubtitleDecoder.releaseOutputBuffer((SimpleSubtitleDecoder) target, (SubtitleOutputBuffer) outputBuffer);
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        AnalyticsCollector.x((AnalyticsListener.EventTime) target, analyticsListener);
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        long sampleNumber = ((FlacStreamMetadata) target).getSampleNumber(timeUs);
        // The sample number is returned unchanged as the seek target.
        return sampleNumber;
    }


    @Override
    public void onActivityResult(Object o) {
        NewGuideLocationActivity activity = (NewGuideLocationActivity) target;
        ActivityResult result = (ActivityResult) o;

        // The event is logged only when the check returns 0; location is requested either way.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            AnalyticsTracker.logEvent("Location_Permission_Opened",
                    "location", "CityChoose");
        }

        LocationHelper.INSTANCE.requestLocation(activity);
    }

    public ListenerAdapter(Object obj) {
        target = obj;
    }
}
