package com.google.android.gms.common;

/**
 * Stand-in for the Play services API feature (Feature): a name with a version.
 */
public final class Feature {

    public final String name;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    /** True if this offered feature covers the needed one: same name, at least its version. */
    public boolean covers(Feature needed) {
        return name.equals(needed.name) && version >= needed.version;
    }

    @Override
    public String toString() {
        return name + " v" + version;
    }
}
