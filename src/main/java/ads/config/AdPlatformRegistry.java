/*
 * Holds the ad platforms registered by AdConfigManager.applyConfig, looked up by id through
 * getPlatform. The getInstance singleton is built by the no-argument constructor.
 */
package ads.config;

import com.optimobi.ads.optAdApi.config.OptAdPlatformConfig;

import ads.platform.AdPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * state holds an OptAdPlatformConfig when built by the no-argument constructor and a
 * MutableStateFlow when built by the three-argument one. Each method casts state to the type it
 * expects.
 */
public final class AdPlatformRegistry {
    public static AdPlatformRegistry INSTANCE;
    public final Object flow;
    public Object state;

    public AdPlatformRegistry() {
        this.flow = new AtomicBoolean(false);
    }

    public AdPlatformRegistry(Object obj, int i, DefaultConstructorMarker marker) {
        // The counter starts at Integer.MIN_VALUE with a null payload; flow is a read-only view of
        // the same state.
        MutableStateFlow<Pair<Integer, Object>> authRepository = StateFlowKt.MutableStateFlow(new Pair<>(Integer.MIN_VALUE, null));
        this.state = authRepository;
        this.flow = FlowKt.asStateFlow(authRepository);
    }

    public static AdPlatformRegistry getInstance() {
        if (INSTANCE == null) {
            synchronized (AdPlatformRegistry.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdPlatformRegistry();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Each call bumps the counter, so the first update carries MIN_VALUE + 1, and passing an equal
     * object again still produces a new pair.
     */
    public final void updateState(Object obj) {
        MutableStateFlow<Pair<Integer, Object>> authRepository = (MutableStateFlow<Pair<Integer, Object>>) this.state;
        authRepository.setValue(new Pair<>(authRepository.getValue().getFirst() + 1, obj));
    }

    /**
     * Returns null when no platform holder exists yet or its map is null.
     */
    public final AdPlatform getPlatform(int id) {
        Object obj = this.state;
        if (((OptAdPlatformConfig) obj) == null || ((OptAdPlatformConfig) obj).getAdPlatforms() == null) {
            return null;
        }
        return (AdPlatform) ((OptAdPlatformConfig) this.state).getAdPlatforms().get(id);
    }
}
