package app.network.ids;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lormero.sdk.MobileSdk;
import com.lormero.sdk.MobileSdkService;

/**
 * Stand-in for the anti-fraud SDK's connection to its service (served by no registry): once
 * MobileSdk.run has bound the service, it hands the service to MobileSdk.startService.
 */
public class SdkServiceConnection implements ServiceConnection {

    private final MobileSdk sdk;

    public SdkServiceConnection(MobileSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder instanceof MobileSdkService.LocalBinder) {
            synchronized (sdk) {
                sdk.startService(((MobileSdkService.LocalBinder) binder).getService());
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (sdk) {
            sdk.run = false;
        }
    }
}
