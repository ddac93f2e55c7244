package unnamed;

import android.content.Context;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.inject.Provider;

/**
 * Дефолтная имплементация контроллера хартбита, использует {@link HeartBeatStore}
 */
public class DefaultHeartBeatInfo implements HeartBeatInfo {

    public Provider<HeartBeatStore> storage;

    /**
     * Storage is created lazily on the first heartbeat query.
     */
    public DefaultHeartBeatInfo(Context context) {
        this(new Lazy<HeartBeatStore>(() -> createStorage(context)));
    }

    public static HeartBeatStore createStorage(Context context) {
        return HeartBeatStore.getInstance(context);
    }

    public DefaultHeartBeatInfo(Provider<HeartBeatStore> testStorage) {
        storage = testStorage;
    }

    @Override
    public HeartBeatInfo.HeartBeat getHeartBeatCode(String heartBeatTag) {
        long presentTime = System.currentTimeMillis();
        // Both checks use the same timestamp so they agree on the current time.
        boolean shouldSendSdkHB = storage.get().tryRecordHeartBeat(heartBeatTag, presentTime);
        boolean shouldSendGlobalHB = storage.get().tryRecordGlobalHeartBeat(presentTime);

        // Combined wins when both are due; global is checked before SDK alone.
        if (shouldSendSdkHB && shouldSendGlobalHB) {
            return HeartBeatInfo.HeartBeat.COMBINED;
        }
        if (shouldSendGlobalHB) {
            return HeartBeatInfo.HeartBeat.GLOBAL;
        }
        if (shouldSendSdkHB) {
            return HeartBeatInfo.HeartBeat.SDK;
        }
        return HeartBeatInfo.HeartBeat.NONE;
    }

    /**
     * Описание компонента: зависит от {@link Context}, создаётся через {@link #create}.
     *
     * @return описание компонента
     */
    public static Component<HeartBeatInfo> component() {
        // Declares Context as a required dependency so create can fetch it from the container.
        return Component.builder(HeartBeatInfo.class)
                .add(Dependency.required(
                        Context.class))
                .factory(DefaultHeartBeatInfo::create).build();
    }

    /**
     * Фабрика для создания контроллера по контейнеру. При создании инициализирует ленивое хранилище
     * {@link HeartBeatStore}
     *
     * @param container контейнер для получения дефолтных зависимостей
     * @return новая инстанция хартбит контроллера
     */
    public static HeartBeatInfo create(ComponentContainer container) {
        // The container must supply a Context, as declared by component.
        return new DefaultHeartBeatInfo(container.get(Context.class));
    }
}
