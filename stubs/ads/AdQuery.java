package ads;

/**
 * Stand-in for the ads SDK's ad request: an ad query without targeting.
 */
public class AdQuery {

    public static class Builder {

        public AdQuery build() {
            return new AdQuery();
        }
    }
}
