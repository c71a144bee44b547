package e4;

/**
 * Stand-in for the Play services connection failure listener.
 */
public interface i_2 {
    void onConnectionFailed(String reason);
}
