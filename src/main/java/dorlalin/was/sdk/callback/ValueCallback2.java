package dorlalin.was.sdk.callback;

/**
 * One-value callback of the SDK (ad lists, errors, exposure durations, tracking replies).
 */
public interface ValueCallback2<T> {
    void accept(T value);
}
