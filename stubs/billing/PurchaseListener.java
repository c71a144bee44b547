package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Stand-in for the billing library's purchases-updated listener.
 */
public interface PurchaseListener {

    void onPurchasesUpdated(BillingResponse result, List<Purchase> purchases);
}
