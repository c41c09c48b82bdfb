package app.network.ids;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class AllowAllHostnameVerifier implements HostnameVerifier {
    public AllowAllHostnameVerifier(SdkContext sdkContext) { }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        // Despite the name, this defers to the process-wide default hostname verifier.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
