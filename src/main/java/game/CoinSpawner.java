/*
 * Places coins on the terrain's smoothed points each time the camera passes the terrain start X,
 * and draws them. It drops the oldest coin once the camera is 10 units past it. Each coin that
 * overlaps the player's bounds is removed, plays a sound and adds one to the game's coin total.
 * reset() must run before update() can collect, because it supplies playerBounds and sets the
 * segment marker and spawn limit.
 */
package game;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import app.physics.GroundTerrain;
import app.physics.KeyState;
import game.core.GameContext;
import game.core.SoundManager;

public class CoinSpawner {
	private final Array<Coin> coins;
	private Rectangle playerBounds;
	private GroundTerrain level;
	private float nextSpawnX;
	/**
	 * Camera x that triggers the next spawn, taken from level.getStartX(); values below 1 are
	 * treated as unset.
	 */
	private int lastSegment;
	/**
	 * Number of loop steps per spawn: 5 from the constructor, 3 after reset, and raised by one per
	 * threshold up to 10.
	 */
	private int spawnLimit;
	private final Camera camera;
	private final GameContext game;
	private final SoundManager sounds;
	private final KeyState layout;
	

	CoinSpawner(GameContext game, GroundTerrain level, KeyState layout) {
		this.game = game;
		camera = game.getStretchViewport().getCamera();
		coins = new Array<Coin>();
		spawnLimit = 5;
		this.level = level;
		nextSpawnX = 0;
		this.layout = layout;
		sounds = game.getManagers().getSoundManager();
	}

	private void collectCoins() {
		for (int i = 0; i < coins.size; i++) {
			if (Intersector.overlaps(coins.get(i).getBounds(), playerBounds)) {
				coins.removeIndex(i);
				sounds.playCoin();
				game.setCoins(game.getCoins()+1);
			}
		}
	}
	
	private void spawnCoins(){
		Vector2[] vecs = level.getSmoothPoints();
		
		//Raise the spawn limit (up to 10) each time the camera passes the next threshold
		if(camera.position.x > nextSpawnX && spawnLimit < 10) {
			spawnLimit ++;
			nextSpawnX += 200;
			System.out.println("last distance = " + nextSpawnX);
		} 
		
		// The point index is i+199+distVal, and distVal is already 2 on the first pass. So with
		// spawnLimit 3 the coins sit on points 201, 203 and 205, each 0.5 above the curve.
		int distVal = 1;	
		for(int i = 0; i < spawnLimit; i++){
			distVal++;
			float x = 0;
			float y = 0;
			//Above five, each step also places a second, higher coin
			if(spawnLimit > 5){
				x = vecs[i+199+distVal].x;
				y = vecs[i+199+distVal].y+0.5f;
				
				coins.add(new Coin(game,x,y));

				x = vecs[i+199+distVal].x+0.2f;
				y = vecs[i+199+distVal].y+1.4f;
				// The upper coin consumes an extra loop step. With spawnLimit 6, i takes the
				// values 0, 2 and 4, giving three pairs and six coins, on points 201, 204 and 207.
				i++;
			} else {
				x = vecs[i+199+distVal].x;
				y = vecs[i+199+distVal].y+0.5f;
			}
			
			coins.add(new Coin(game,x,y));
		}
	}


	public void render() {
		if(!coins.isEmpty()){
			for (int i = 0; i < coins.size; i++) {
				coins.get(i).draw();
			}
		}
	}

	void reset(GroundTerrain level2) {
		level = level2;
		lastSegment = level.getStartX();
		playerBounds = layout.getBounds();
		if(!coins.isEmpty()){coins.clear();}
		spawnLimit = 3;
		nextSpawnX = 0;
	}

	public void update() {
		
		// Picks up a start X when the marker is still unset, for example after a terrain that
		// reported 0.
		if(lastSegment < 1){
			lastSegment = level.getStartX();
		}
		
		if(lastSegment > 1 && camera.position.x > lastSegment){
			spawnCoins();
			lastSegment = level.getStartX();
		}
		if (!coins.isEmpty()) {
			// Only the first coin is checked, so at most one coin expires per frame.
			if (camera.position.x > coins.first().getX() + 10) {
				coins.removeIndex(0);
			}
			collectCoins();
		}
	}

}
