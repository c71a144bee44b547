package app.compat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Intents are kept back to front. Index 0 becomes the bottom of the new task and the last index
 * becomes the visible activity.
 */
public final class TaskStackBuilder implements Iterable<Intent> {

    private final ArrayList<Intent> intents;
    private final Context context;

    /**
     * This interface should be implemented by {@link android.app.Activity Activity}
     * subclasses that provide information about their logical parents in the navigation
     * hierarchy.
     */
    public interface ParentIntentProvider {
        /**
         * @return a suitable parent's Intent for task navigation, or null if this
         * Activity has no logical parent.
         */
        Intent getParentIntent();
    }

    private TaskStackBuilder(Context context) {
        intents = new ArrayList<Intent>();
        this.context = context;
    }

    /**
     * Create a {@link TaskStackBuilder} used to construct a synthetic task stack.
     *
     * @param context The context from which the {@link TaskStackBuilder}
     *                should be created and the activities started.
     * @return A new {@link TaskStackBuilder}
     */
    public static TaskStackBuilder create(Context context) {
        return new TaskStackBuilder(context);
    }

    /**
     * Add the next Intent in the navigation hierarchy to the TaskStackBuilder.
     *
     * @param nextIntent An intent representing the next destination in the task flow.
     * @return This TaskStackBuilder for method chaining.
     */
    public TaskStackBuilder addNextIntent(Intent nextIntent) {
        intents.add(nextIntent);
        return this;
    }

    /**
     * Add the parent chain of the given activity, followed by its parent intent, to this
     * TaskStackBuilder. The parent intent is taken from {@link ParentIntentProvider} if the
     * activity implements it, otherwise from {@link ParentActivityIntents}.
     *
     * @return This TaskStackBuilder for method chaining
     */
    public TaskStackBuilder addParentStack(Activity sourceActivity) {
        // A non-null intent from a ParentIntentProvider wins. A null result falls back to
        // ParentActivityIntents.
        Intent parent = null;
        if (sourceActivity instanceof ParentIntentProvider) {
            parent = ((ParentIntentProvider) sourceActivity).getParentIntent();
        }
        if (parent == null) {
            parent = ParentActivityIntents.forActivity(sourceActivity);
        }
        if (parent != null) {
            // We have parent chain metadata. Build the chain.
            ComponentName target = parent.getComponent();
            // An implicit parent intent is resolved to a component so that its ancestors can be
            // looked up. target can still be null if nothing resolves.
            if (target == null) {
                target = parent.resolveActivity(context.getPackageManager());
            }
            // Ancestors are inserted before the parent itself, so the parent sits on top of its
            // own chain.
            addAllParents(target);
            addNextIntent(parent);
        }
        return this;
    }

    /**
     * Add the Intent chain necessary to start the Activity specified by the given
     * ComponentName into the TaskStackBuilder. This Intent chain will include
     * all parent activities, inserted before the intents added afterwards.
     *
     * @param sourceActivityName ComponentName that will be the end point of the chain
     * @return This TaskStackBuilder for method chaining
     * @throws IllegalArgumentException thrown if a parent intent cannot be constructed
     */
    public TaskStackBuilder addAllParents(ComponentName sourceActivityName) {
        // Every ancestor is inserted at this fixed index, so each older one lands in front of the
        // newer ones. Example: with 2 intents present, parent P goes to index 2, then grandparent
        // G also goes to index 2, giving [a, b, G, P].
        final int insertAt = intents.size();
        try {
            Intent parent = ParentActivityIntents.forComponent(context, sourceActivityName);
            while (parent != null) {
                intents.add(insertAt, parent);
                sourceActivityName = parent.getComponent();
                parent = ParentActivityIntents.forComponent(context, sourceActivityName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Intents inserted before the failure stay in the list. The error reaches the caller
            // as IllegalArgumentException.
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * @deprecated Returns an {@link Iterator} over the Intents added to this TaskStackBuilder.
     * @return An {@link Iterator} over the Intents of this TaskStackBuilder.
     */
    @Override @Deprecated
    public Iterator<Intent> iterator() {
        // This iterates the live list. Adding intents while iterating makes the ArrayList iterator
        // throw ConcurrentModificationException.
        return intents.iterator();
    }


    /**
     * Begin the assembled task stack by starting all of the activities we have
     * designated for the task, without options.
     */
    public void startActivities() {
        startActivitiesWithOptions(null);
    }

    /**
     * Begin the assembled task stack by starting all of the activities we have
     * designated for the task in a new task. If they cannot be started together,
     * only the last Intent is started in a new task.
     *
     * @param options Additional options for how the Activity should be started.
     *                May be null if there are no options.
     */
    public void startActivitiesWithOptions(Bundle options) {
        // An empty builder is a caller error, not a no-op.
        if (intents.isEmpty()) {
            throw new IllegalStateException(
                    "No intents added to TaskStackBuilder; cannot startActivities");
        }

        Intent[] intentArray = intents.toArray(new Intent[intents.size()]);
        // Only a copy of the bottom intent is flagged, so the stored intent is left untouched.
        // NEW_TASK with CLEAR_TASK replaces any existing task.
        intentArray[0] = new Intent(intentArray[0]).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // When the batch cannot be started together, the fallback starts only the top destination
        // and the back stack is lost.
        if (!ContextCompat.startActivities(context, intentArray,
                options)) {
            // The copy keeps the flag off the stored intent. With a single intent this is the
            // already flagged copy of index 0.
            Intent topIntent = new Intent(intentArray[intentArray.length - 1]);
            topIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(topIntent);
        }
    }

}
