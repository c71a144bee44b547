/*
 * Places the first can at smoothed point 140 right after reset, and later cans at point 290
 * whenever the camera passes the terrain start X. It drops the oldest can once the camera is 100
 * units past it. Overlapping the cart's bounds restarts the fade. reset() must run before update()
 * so playerBounds is set.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import app.physics.GroundTerrain;
import app.physics.KeyState;
import game.core.GameContext;
import game.core.SoundManager;

/**
 * Spawns fuel cans on the terrain and drives fuelScale from 1 to 0 over fadeDuration seconds once
 * the cart reports started.
 */
public class FuelManager {
	private Array<Fuel> fuels;
	private Rectangle playerBounds;
	private GameContext game;
	private GroundTerrain level;
	private float nextSpawnX;
	private Camera camera;
	private KeyState cart;
	/**
	 * Accumulated fraction of the fade: 0 means full, 1 or more means empty.
	 */
	private float lerpTime;
	/**
	 * Seconds the fuel takes to go from full to empty.
	 */
	private float fadeDuration;
	/**
	 * Latches true the first time the cart reports started and stays true until reset.
	 */
	private boolean depleting;
	private boolean firstSpawn = true;
	private SoundManager sounds;
	private float fuelScale = 1f;
	
	FuelManager(GameContext game, GroundTerrain level, KeyState cart) {
		this.game = game;
		camera = game.getStretchViewport().getCamera();
		fuels = new Array<Fuel>();
		fadeDuration = game.getPlayerVehicle().getFuelTotal();
		this.level = level;
		this.cart = cart;
		sounds = game.getManagers().getSoundManager();
	}
	
	private void collectFuel() {
		for (int i = 0; i < fuels.size; i++) {
			if (Intersector.overlaps(fuels.get(i).getBounds(), playerBounds)) {
				fuels.removeIndex(i);
				sounds.playPickup();
				//Restart the fade, refilling the fuel
				lerpTime = 0f;
			}
		}
	}
	
	private void spawnFuel(){
		

		Vector2[] vecs = level.getSmoothPoints();
		float x = 0;
		float y = 0;

		if(firstSpawn){
			x = vecs[140].x;
			y = vecs[140].y+0.8f;
			firstSpawn = false;
		} else {
			x = vecs[290].x;
			y = vecs[290].y+0.8f;
		}
		fuels.add(new Fuel(game,x,y));
	}

	public float getFuelScale(){
		return fuelScale;
	}

	public void render() {
		if(!fuels.isEmpty()){
			for (int i = 0; i < fuels.size; i++) {
				fuels.get(i).draw();
			}
		}
	}

	void reset(GroundTerrain level) {
		this.level = level;
		nextSpawnX = level.getStartX();
		playerBounds = cart.getBounds();
		depleting = false;
		firstSpawn = true;
		if(!fuels.isEmpty()){fuels.clear();}
		lerpTime = 0f;
		fuelScale = 1f;
		// Read again on every run, since the player may have changed or upgraded the vehicle.
		fadeDuration = game.getPlayerVehicle().getFuelTotal();
	}

	public void update() {
		
		
				// A start X below 1 is treated as unset and re-read from the terrain.
				if(nextSpawnX < 1){
					nextSpawnX = level.getStartX();
				}
				if((nextSpawnX > 1 && camera.position.x > nextSpawnX) || firstSpawn){
					spawnFuel();
					nextSpawnX = level.getStartX();
				}
			if (!fuels.isEmpty()) {
				if (camera.position.x > fuels.first().getX() + 100) {
					fuels.removeIndex(0);
				}
				collectFuel();
			}
			if(!depleting && cart.isStarted()){
				depleting = true;
			}
			// While paused, lerpTime does not advance, so the gauge holds its value.
			if(GameContext.paused && depleting){
				
			} else if(depleting){
				// alpha is the updated lerpTime. With fadeDuration 60, after 30 seconds alpha is
				// 0.5, giving fuelScale 0.5. Past 60 seconds lerp turns negative and the clamp
				// pins it at 0.
				float alpha = lerpTime += Gdx.graphics.getDeltaTime() / fadeDuration;
				fuelScale = MathUtils.lerp(1f, 0f, alpha);
				fuelScale = MathUtils.clamp(fuelScale, 0f, 1f);
			}
		
	}
	
	

}
