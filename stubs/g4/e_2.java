package g4;

/**
 * Stand-in for the Play services client settings handed to a client's builder (nothing in them
 * is read).
 */
public final class e_2 {
}
