package app.network.ids;

import com.lormero.sdk.MobileSdkService;

/**
 * Stand-in for the anti-fraud SDK's base of its collectors (served by no registry): a part that
 * the SDK's service runs to collect something and hand it to the service.
 */
public abstract class SdkComponent {

    protected final MobileSdkService service;

    public SdkComponent(MobileSdkService service) {
        this.service = service;
    }

    public abstract void collect();

    public abstract void release();
}
