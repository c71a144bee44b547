package ads;

/**
 * Stand-in for the ads SDK's load error: why no ad could be loaded.
 */
public class LoadFailure {

    private final String message;

    public LoadFailure(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
