package billing;

/**
 * Stand-in for the billing library's result: a response code, 0 meaning OK.
 */
public class BillingResponse {

    private final int responseCode;

    BillingResponse(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
