package n3;

/**
 * Stand-in for an obfuscated ads SDK type: the response info of a load.
 */
public final class a3_2 {

    private final String requestId;

    public a3_2(String requestId) {
        this.requestId = requestId;
    }

    /** The id of the request this response belongs to. */
    public String a() {
        return requestId;
    }
}
