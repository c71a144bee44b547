package shareui;

import android.app.Activity;
import android.content.Intent;

import sharemodel.LinkContent;

/**
 * Stand-in for the share SDK's share dialog: shows the link through Android's share chooser.
 */
public class SharePrompt {

    public enum Mode { AUTOMATIC }

    private final Activity activity;

    public SharePrompt(Activity activity) {
        this.activity = activity;
    }

    /**
     * Without an activity (the desktop start has none) there is no chooser to show, so the link is
     * printed instead.
     */
    public void show(LinkContent content, Mode mode) {
        if (activity == null) {
            System.out.println("Share: " + content.getContentUrl());
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content.getContentUrl().toString());
        activity.startActivity(Intent.createChooser(send, null));
    }
}
