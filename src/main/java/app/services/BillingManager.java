/*
 * Opens a billing service connection on demand: startBillingConnection builds a client from the
 * stored context with a purchase listener and pending purchases enabled, then starts connecting,
 * and the setup callback prints the response code and marks the manager connected.
 */
package app.services;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import billing.BillingConnection;
import billing.BillingResponse;
import billing.BillingStateListener;
import billing.PurchaseListener;

import java.util.List;

public class BillingManager {
    private final Context context;
    /**
     * Becomes true once setup finishes; onDisconnected only prints and leaves it as it is.
     */
    private boolean connected;
    private BillingConnection billingClient;

    public BillingManager(Context context) {
        this.context = context;
    }

    public void startBillingConnection() {
        PurchaseListener purchasesUpdatedListener = new PurchaseListener() {
            @Override
            public void onPurchasesUpdated(BillingResponse billingResult, List<Purchase> purchases) {
            }
        };

        // Each call builds and stores a new client, replacing any earlier one held in
        // billingClient.
        billingClient = BillingConnection.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();

        billingClient.startConnection(new BillingStateListener() {
            @Override
            public void onDisconnected() {
                System.out.println("onBillingServiceDisconnected Called");
            }

            @Override
            public void onSetupFinished(BillingResponse billingResult) {
                System.out.println("res: " + billingResult.getResponseCode());
                // A response code of 0 means the setup succeeded
                if (billingResult.getResponseCode() == 0) {
                    System.out.println("Billing ready");
                }
                // Reached whatever the response code is, so connected records that setup finished,
                // not that it succeeded.
                connected = true;
            }
        });
    }
}
