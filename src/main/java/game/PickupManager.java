/*
 * Groups a coin spawner and a fuel manager for one terrain and cart. It forwards render, update
 * and reset to both, coins first, and exposes the fuel side so callers can read the gauge.
 */
package game;

import app.physics.GroundTerrain;
import app.physics.KeyState;
import game.core.GameContext;

public class PickupManager {
	
	private CoinSpawner coinSpawner;
	private FuelManager fuelManager;
	private GameContext game;
	private GroundTerrain level;
	private KeyState cart;
	
	public PickupManager(GameContext game, GroundTerrain level, KeyState cart){
		this.game = game;
		this.cart = cart;
		this.level = level;
		createManagers();
	}
	
	private void createManagers(){
			coinSpawner = new CoinSpawner(game,level,cart);
			fuelManager = new FuelManager(game,level,cart);
	}
	
	public FuelManager getFuelManager(){
		return fuelManager;
	}

	public void render(){coinSpawner.render();fuelManager.render();}
		
	/**
	 * Must be called before the first update, since both children take the cart's bounds here.
	 */
	public void reset(GroundTerrain level) {
		this.level = level;
		coinSpawner.reset(level);
		fuelManager.reset(level);
	}
	
	public void update(){
		coinSpawner.update();fuelManager.update();
	}

}
