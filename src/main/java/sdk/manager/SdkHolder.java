/*
 * Wraps a reference to one SdkManager, fixed at construction.
 */
package sdk.manager;

public final class SdkHolder {

    private final SdkManager sdk;

    public SdkHolder(SdkManager sdk) {
        this.sdk = sdk;
    }
}
