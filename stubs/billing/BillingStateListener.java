package billing;

/**
 * Stand-in for the billing library's connection-state listener.
 */
public interface BillingStateListener {

    void onDisconnected();

    void onSetupFinished(BillingResponse result);
}
