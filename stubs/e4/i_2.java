// Stand-in for the Play services connection failure listener.
package e4;

public interface i_2 {
    void onConnectionFailed(String reason);
}
