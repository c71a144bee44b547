/*
 * Holds three fixed integer resource identifiers, named for a background, an icon and a shadow.
 */
package app.resources;

public final class ResourceIds {
        public static final int backgroundResId = 2131230893;

        public static final int iconResId = 2131230833;

        public static final int shadowResId = 2131230935;
}
