/*
 * Receives list changes step by step; onChanged gets a position, an item count and a payload.
 */
package unnamed;

/**
 * Интерфейс пошагового обновления списка.
 */
public interface ListUpdateCallback {
    void a(int first, int second);

    void b(int first, int second);

    void c(int first, int second);

    void onChanged(int position, int count, Object payload);
}
