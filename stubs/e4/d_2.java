package e4;

/**
 * Stand-in for the Play services connection callbacks: told when the client is connected.
 */
public interface d_2 {
    void onConnected();
}
