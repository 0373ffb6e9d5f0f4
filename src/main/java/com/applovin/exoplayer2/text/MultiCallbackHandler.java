package com.applovin.exoplayer2.text;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.exoplayer2.decoder.OutputBuffer;
import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.ui.splash.NewGuideLocationActivity;
import com.tencent.mmkv.MMKV;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ActivityCompat;
import charset.Charsets;
import content.ContextCompat;
import crashshield.CrashShieldHandler;
import download.FileDownloadTask;
import app.localnews.LocalNewsFragment;
import app.location.LocationHelper;
import adreport.MTensor;
import adreport.Model;
import adreport.ModelManager;
import adreport.ModelUtils;
import adreport.RuleDownloadCallback;
import app.detail.cover.AnalyticsTracker;

/**
 * Each callback casts target to its own type, so only the callback matching the constructor
 * argument may be invoked.
 */
public final /* synthetic */ class MultiCallbackHandler implements OutputBuffer.Owner,
        FileDownloadTask.Callback, SwipeRefreshLayout.OnRefreshListener,
        ActivityResultCallback {
    public final /* synthetic */ Object target;

    @Override
    public void onComplete(File file) {
        // target must be the list of ModelManager.TaskHandler waiting on this model file.
        List slaves = (List) target;

        Map weights = null;

        // Skipped when ModelUtils is flagged as crashing; weights then stay null and no rules
        // load.
        if (!CrashShieldHandler.isObjectCrashing(ModelUtils.class)) {
            try {
                InputStream in = new FileInputStream(file);
                // Read
                int size = in.available();
                DataInputStream din = new DataInputStream(in);
                byte[] allBytes = new byte[size];
                din.readFully(allBytes);
                din.close();
                // Layout: a little-endian int L, then L bytes of UTF-8 JSON mapping each weight
                // name to its shape, then little-endian float32 data for each weight.
                if (size >= 4) {
                    // Decode metadata
                    int metadataIndex = 4;
                    ByteBuffer byteBuffer = ByteBuffer.wrap(allBytes, 0, metadataIndex);
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    int metaDataLength = byteBuffer.getInt();
                    metadataIndex += metaDataLength;
                    // A file shorter than 4 + L bytes leaves weights null.
                    if (size >= metadataIndex) {
                        String metadata = new String(allBytes, 4, metaDataLength, Charsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(metadata);
                        // Decode the weight names
                        JSONArray jsonArray = jsonObject.names();
                        String[] inputProfileKeys = new String[jsonArray.length()];
                        for (int i = 0, len = inputProfileKeys.length - 1; i <= len; ++i) {
                            inputProfileKeys[i] = jsonArray.getString(i);
                        }
                        if (inputProfileKeys.length > 1) {
                            // Weight data follows in sorted name order, so keys are sorted before
                            // offsets are taken.
                            Arrays.sort(inputProfileKeys);
                        }
                        Map parsedWeights = new HashMap();
                        // A weight whose data runs past the end of the file discards the whole result
                        boolean truncated = false;
                        for (String key : inputProfileKeys) {
                            if (key == null) {
                                continue;
                            }
                            // Weight shape
                            jsonArray = jsonObject.getJSONArray(key);
                            int[] channels = new int[jsonArray.length()];
                            int inputProfileSize = 1;
                            for (int i = 0, len = channels.length - 1; i <= len; ++i) {
                                channels[i] = jsonArray.getInt(i);
                                inputProfileSize *= channels[i];
                            }
                            // Weight data
                            int inputProfileBufferSize = inputProfileSize * 4;
                            int start = metadataIndex;
                            metadataIndex += inputProfileBufferSize;
                            if (metadataIndex > size) {
                                truncated = true;
                                break;
                            }
                            byteBuffer = ByteBuffer.wrap(allBytes, start, inputProfileBufferSize);
                            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                            MTensor inputProfile = new MTensor(channels);
                            byteBuffer.asFloatBuffer().get(inputProfile.data, 0, inputProfileSize);
                            parsedWeights.put(key, inputProfile);
                        }
                        if (!truncated) {
                            weights = parsedWeights;
                        }
                    }
                }
            } catch (Exception ignored) {
            } catch (Throwable throwable) {
                // Parse errors are dropped silently, leaving weights null; other throwables are
                // reported against ModelUtils.
                CrashShieldHandler.handleThrowable(throwable, ModelUtils.class);
            }
        }

        Map sampleRates = null;
        if (weights != null) {
            // Rename the weights through the model's key mapping
            Map mapping;
            if (CrashShieldHandler.isObjectCrashing(Model.class)) {
                mapping = null;
            } else {
                try {
                    mapping = Model.mapping;
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(th, Model.class);
                    mapping = null;
                }
            }
            Map newMap = new HashMap();
            boolean unmappedKey = false;
            for (Map.Entry cur : ((Map<String, MTensor>) weights).entrySet()) {
                String key = (String) cur.getKey();
                // Names found in the mapping are renamed and others kept; a name mapped to null
                // discards the whole set.
                if (mapping.containsKey(cur.getKey())) {
                    key = (String) mapping.get(cur.getKey());
                    if (key == null) {
                        unmappedKey = true;
                        break;
                    }
                }
                newMap.put(key, cur.getValue());
            }
            if (!unmappedKey) {
                sampleRates = newMap;
            }
        }

        Model model = null;
        if (sampleRates != null) {
            try {
                // A failing Model constructor leaves model null, so no task gets a rule.
                model = new Model(sampleRates, null);
            } catch (Exception ignored) {
            }
        }
        if (model != null) {
            for (ModelManager.TaskHandler listener : (List<ModelManager.TaskHandler>) slaves) {
                // Rules are cached in the ML directory as useCase_versionId_rule.
                String fileName = listener.useCase + '_' + listener.versionId + "_rule";
                String remoteRuleFile = listener.ruleUri;
                RuleDownloadCallback ruleCallback = new RuleDownloadCallback(listener, model);
                File cacheDir = ModelUtils.getMlDir();
                File rule = new File(cacheDir, fileName);
                // With no remote URI or an already cached file the callback runs at once on this
                // thread with the local path, which may not exist; otherwise it runs after the
                // download.
                if (remoteRuleFile == null || rule.exists()) {
                    ruleCallback.onComplete(rule);
                } else {
                    FileDownloadTask downloadTask = new FileDownloadTask(remoteRuleFile, rule, ruleCallback);
                    downloadTask.execute();
                }
            }


        }


    }


    @Override
    public void onActivityResult(Object o1) {
        NewGuideLocationActivity newGuideLocationActivity = (NewGuideLocationActivity) target;
        Boolean todayPermission = (Boolean) o1;

        boolean permanentlyDenied = false;
        // Denied with the rationale suppressed counts as permanently denied; both denial branches
        // log the reject event and call onPermissionDenied.
        if (ContextCompat.checkSelfPermission(newGuideLocationActivity,
                "android.permission.ACCESS_FINE_LOCATION") != 0 && !ActivityCompat.shouldShowRequestPermissionRationale(newGuideLocationActivity,
                "android.permission.ACCESS_FINE_LOCATION")) {
            permanentlyDenied = true;
        }
        if (permanentlyDenied) {
            AnalyticsTracker.logEvent("LocationpermissionsDialoge_Reject_Click",
                    "From", newGuideLocationActivity.fromPage);
            newGuideLocationActivity.onPermissionDenied();
        } else if (ContextCompat.checkSelfPermission(newGuideLocationActivity.getApplicationContext(),
                "android.permission.ACCESS_FINE_LOCATION") != 0) {
            AnalyticsTracker.logEvent("LocationpermissionsDialoge_Reject_Click",
                    "From", newGuideLocationActivity.fromPage);
            newGuideLocationActivity.onPermissionDenied();
        } else {
            try {
                // A failure to store the granted flag is ignored and does not stop the grant
                // handling.
                MMKV.defaultMMKV().encode("location_permisson_key", true);
            } catch (Exception ignored) {
            }
            AnalyticsTracker.logEvent("LocationpermissionsDialoge_Agree_Click",
                    "From", newGuideLocationActivity.fromPage);
            LocationHelper.INSTANCE.requestLocation(newGuideLocationActivity);
            newGuideLocationActivity.onPermissionGranted();
        }

    }

    @Override
    public final void onRefresh() {
        LocalNewsFragment fragment = (LocalNewsFragment) target;
        // Refresh always reloads from page 1.
        fragment.loadNews(1);
        AnalyticsTracker.logEvent("Sum_Refresh_Click", "From",
                fragment.getString(R.string.App_Home_Local));
    }

    @Override
    public final void releaseOutputBuffer(OutputBuffer outputBuffer) {
        ((ExoplayerCuesDecoder) target).releaseOutputBuffer((SubtitleOutputBuffer) outputBuffer);
    }

    public MultiCallbackHandler(Object target) { this.target = target; }
}
