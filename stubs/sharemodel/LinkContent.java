package sharemodel;

import android.net.Uri;

/**
 * Stand-in for the share SDK's link content: the link to be shared.
 */
public class LinkContent {

    private final Uri contentUrl;

    private LinkContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public static class Builder {

        private Uri contentUrl;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public LinkContent build() {
            return new LinkContent(contentUrl);
        }
    }
}
