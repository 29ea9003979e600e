/*
 * Caches one value per instance; get builds a StringListHolder under the instance lock on first
 * call, casts it to T and reuses it afterwards.
 */
package lazy;

import app.holder.StringListHolder;

public abstract class Lazy<T> {

    public T value;

    // Creates the value on first access.
    public final T get() {
        synchronized (this) {
            if (value == null) {
                value = (T) new StringListHolder();
            }
            return value;
        }
    }
}
