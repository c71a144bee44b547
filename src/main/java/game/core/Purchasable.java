package game.core;

/**
 * An item besides worlds and vehicles that PurchaseStage can offer for coins.
 */
public interface Purchasable {

    String getTitle();

    String getDescription();

    int getPrice();

    /**
     * False once there is nothing left to buy.
     */
    boolean isAvailable();

    void unlock();

    /**
     * Re-reads the state the offer depends on, such as the selected vehicle.
     */
    void refresh();
}
