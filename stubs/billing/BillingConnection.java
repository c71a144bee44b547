package billing;

import android.content.Context;

/**
 * Stand-in for the billing library's client. It connects at once and reports setup finished with
 * response code 0 (OK). No store is behind it: nothing is bought, so the purchase listener is never
 * called.
 */
public class BillingConnection {

    private BillingConnection() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingStateListener listener) {
        listener.onSetupFinished(new BillingResponse(0));
    }

    public static class Builder {

        public Builder setListener(PurchaseListener purchaseListener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingConnection build() {
            return new BillingConnection();
        }
    }
}
