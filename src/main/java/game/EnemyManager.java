/*
 * Keeps a pooled set of Zombie enemies. It spawns a random batch on the terrain's smoothed points
 * on the first update after reset and whenever the camera passes the terrain's start X. Each frame
 * it draws and moves them. When one stops running, it counts a kill, plays an explosion at that
 * position and returns the zombie to the pool.
 */
package game;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import app.physics.GroundTerrain;
import game.core.GameContext;

public class EnemyManager {
	/**
	 * Upper bound of each random batch: 3 after reset, rising by one per spawn up to 8.
	 */
	private int spawnCount = 3;
	private Camera camera;
	private GroundTerrain level;
	/**
	 * Forces a spawn on the next update regardless of camera position; set by reset and cleared
	 * after spawning.
	 */
	private boolean spawnPending = true;
	private final Array<Zombie> enemies;
	private final Pool<Zombie> enemyPool;
	private ExplosionEffects explosions;
	private int killCount;
	private float nextSpawnX;
	
	public EnemyManager(GameContext game) {
		camera = game.getStretchViewport().getCamera();
		enemies = new Array<Zombie>();

		enemyPool = new Pool<Zombie>() {
			@Override
			protected Zombie newObject() {
				return new Zombie(game);
			}
		};

		}
		private void spawnEnemies(){
			Vector2[] vecs = level.getSmoothPoints();
			
			System.out.println("Spawn: " + spawnCount);
			// Both bounds are inclusive, so with spawnCount 3 the batch is 2 or 3 zombies.
			int roll = MathUtils.random(2, spawnCount); 
			int distVal = 3;
				for(int i = 0; i < roll; i++){
					// distVal grows by 4 before use, so zombies land on points 247, 252, 257 and
					// so on, 5 apart, 3 units above the curve.
					distVal = distVal+4;
				float x = vecs[i+distVal+240].x;
				float y = vecs[i+distVal+240].y+3;
				Zombie zombie = enemyPool.obtain();
				zombie.spawnAt(x,y);
				enemies.add(zombie);
			}
			spawnPending = false;
		}
		
		public int getKillCount() {
			return killCount;
		}

		public void updateEnemies() {
			for (Zombie zombie : enemies) {
				zombie.draw();
				zombie.updateMovement();
			}
		}


		public void reset() {
			
			nextSpawnX = level.getStartX();
			spawnPending = true;
			spawnCount = 3;
			killCount = 0;
			System.out.println("EnemyManager Reset");
			// Walks backwards so removeIndex never shifts an entry not yet visited; Pool.free also
			// calls each zombie's reset.
			for (int i = enemies.size - 1; i >= 0; i--) {
				Zombie zombie = enemies.get(i);
				System.out.println("Enemy Reset");
				enemyPool.free(zombie);
				enemies.removeIndex(i);
				}	
		}
		
		/**
		 * Must run before update or reset, which both read level and explosions.
		 */
		public void init(GroundTerrain level, ExplosionEffects explosions){
			this.level = level;
					this.explosions = explosions;		
		}

		public void update(){

			// Spawns when the camera passes a set threshold or a spawn is pending, then re-reads
			// the threshold from the terrain.
			if((nextSpawnX > 1 && camera.position.x > nextSpawnX) || spawnPending){
				nextSpawnX = level.getStartX();
				spawnEnemies();
				if(spawnCount < 8){spawnCount += 1;} 
			} else if (nextSpawnX < 1){
				nextSpawnX = level.getStartX();
			}
			
			for (Zombie zombie : enemies) {
				// running is cleared by Zombie.die or Zombie.reset.
				if(!zombie.running){
					killCount++;
					explosions.spawnExplosion(zombie.getPosition());
					enemyPool.free(zombie); 
					enemies.removeValue(zombie, true);}

			}}


}
