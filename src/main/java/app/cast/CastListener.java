package app.cast;

import com.ralsadex.cast.CastDevice;
import com.ralsadex.cast.framework.groups.CastSession;

/**
 * Receiver for events decoded by CastCallback.CastCallbackStub. For remote calls, the methods run
 * on a binder thread rather than the main thread. Device arguments arrive already converted by
 * CastManager.toCastDevice. Session arguments are null when the sender flagged them absent.
 */
public interface CastListener {

    /**
     * Called when a status is reported by the cast service.
     *
     * @param status       status code
     * @param currentEvent event name
     * @param data         extra data
     */
    void onStatusChanged(int status, String currentEvent, String data);

    /**
     * Called when the cast service reports an error message.
     *
     * @param message The error message.
     */
    void onErrorMessage(String message);

    /**
     * Called when a {@link CastDevice} is added.
     *
     * @param castDevice The added CastDevice.
     */
    void onDeviceAdded(CastDevice castDevice);

    /**
     * Called when a {@link CastDevice} is updated.
     *
     * @param castDevice The updated CastDevice.
     */
    void onDeviceUpdated(CastDevice castDevice);

    /**
     * Called when a {@link CastSession} is resumed.
     *
     * @param castSession The Cast session.
     */
    void onSessionResumed(CastSession castSession);

    /**
     * Called when a {@link CastSession} is started.
     *
     * @param castSession The Cast session.
     */
    void onSessionStarted(CastSession castSession);

    /**
     * Called when a {@link CastSession} is suspended.
     *
     * @param castSession The Cast session.
     */
    void onSessionSuspended(CastSession castSession);

    /**
     * Called when a {@link CastSession} is ended.
     *
     * @param castSession The ended Cast session.
     */
    void onSessionEnded(CastSession castSession);

    /**
     * Called when the {@link CastDevice} is changed.
     *
     * @param preCastDevice The previous device.
     * @param newCastDevice The new device.
     * @param reason        The reason for the change.
     */
    void onDeviceChanged(CastDevice preCastDevice, CastDevice newCastDevice, int reason);

    /**
     * Called when a {@link CastDevice} is removed.
     *
     * @param castDevice The removed device.
     */
    void onDeviceRemoved(CastDevice castDevice);

    /**
     * Called when the state of a {@link CastDevice} is changed.
     *
     * @param castDevice The CastDevice.
     * @param state      The new state of the CastDevice.
     */
    void onDeviceStateChanged(CastDevice castDevice, int state);
}
