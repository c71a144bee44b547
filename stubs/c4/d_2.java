package c4;

/**
 * Stand-in for an obfuscated Play services type: an API feature, a name with a version.
 */
public final class d_2 {

    public final String a;
    public final long b;

    public d_2(String name, long version) {
        this.a = name;
        this.b = version;
    }

    /** True if this offered feature covers the needed one: same name, at least its version. */
    public boolean c(d_2 needed) {
        return a.equals(needed.a) && b >= needed.b;
    }

    @Override
    public String toString() {
        return a + " v" + b;
    }
}
