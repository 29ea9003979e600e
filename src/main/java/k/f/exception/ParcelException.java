/*
 * Unchecked exception whose message is the reason; the parcel isn't stored.
 */
package k.f.exception;

import android.os.Parcel;

public class ParcelException extends RuntimeException {

    public ParcelException(String reason, Parcel p) {
        super(reason);
    }
}
