package ads.config;

import com.optimobi.ads.optAdApi.config.OptAdPlatformConfig;

import ads.platform.AdPlatform;

import common.Pair2;

import data.AuthRepository;

import java.util.concurrent.atomic.AtomicBoolean;

import state.ConstructorMarker;
import state.StateFactory;

import v1.NewsContentFragment;

/**
 * state holds an OptAdPlatformConfig when built by the no-argument constructor and an
 * AuthRepository when built by the three-argument one. Each method casts state to the type it
 * expects.
 */
public final class AdPlatformRegistry {
    public static AdPlatformRegistry INSTANCE;
    public final Object flow;
    public Object state;

    public AdPlatformRegistry() {
        this.flow = new AtomicBoolean(false);
    }

    public AdPlatformRegistry(Object obj, int i, ConstructorMarker marker) {
        // The counter starts at Integer.MIN_VALUE.
        AuthRepository authRepository = StateFactory.create(new Pair2<>(Integer.MIN_VALUE, null));
        this.state = authRepository;
        this.flow = new NewsContentFragment(authRepository);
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

    public final void updateState(Object obj) {
        AuthRepository authRepository = (AuthRepository) this.state;
        // Raising the counter makes each new value differ from the previous one, even when obj is
        // the same.
        authRepository.setValue(new Pair2<>(((Number) ((Pair2) authRepository.getValue()).first).intValue() + 1, obj));
    }

    public final AdPlatform getPlatform(int id) {
        Object obj = this.state;
        // Returns null until applyConfig has created the platform config.
        if (((OptAdPlatformConfig) obj) == null || ((OptAdPlatformConfig) obj).getAdPlatforms() == null) {
            return null;
        }
        return (AdPlatform) ((OptAdPlatformConfig) this.state).getAdPlatforms().get(id);
    }
}
