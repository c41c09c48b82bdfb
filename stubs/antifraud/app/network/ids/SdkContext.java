package app.network.ids;

/**
 * Stand-in for the anti-fraud SDK's context type, which no registry serves: what the SDK's parts
 * (TrustAllManager, AllowAllHostnameVerifier) are made for. The SDK's service is its context, so
 * the service stand-in (com.lormero.sdk.MobileSdkService) implements it; the parts call nothing on it.
 */
public interface SdkContext {
}
