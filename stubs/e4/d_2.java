// Stand-in for the Play services connection callbacks: told when the client is connected.
package e4;

public interface d_2 {
    void onConnected();
}
