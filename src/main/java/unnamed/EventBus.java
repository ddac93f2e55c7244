package unnamed;

import java.util.concurrent.Executor;

import androidx.annotation.NonNull;
import com.google.firebase.events.EventHandler;

/**
 * Listener takes a supertype of T, so a listener for a supertype can subscribe to T.
 */
public interface EventBus {

    /**
     * Подписывает {@link Listener} на события заданного класса.
     *
     * @param target   класс события.
     * @param executor {@link Executor} для диспетчеризации события.
     * @param listener слушатель события.
     * @param <T>      класс события.
     */
    <T> void subscribe(@NonNull Class<T> target, @NonNull Executor executor, @NonNull EventHandler<? super T> listener);

}
