/*
 * Plays pooled blue-explosion and black-smoke particle effects at world positions. The spawn
 * methods take an instance from the matching pool and queue it. render() draws every queued effect
 * with the frame delta and frees each one that completes, and clear() frees all of them at once.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import game.core.GameContext;

public class ExplosionEffects {

	private Array<PooledEffect> effects;
	private ParticleEffectPool explosionPool;
	private ParticleEffectPool smokePool;
	private SpriteBatch batch;
	
	
	public ExplosionEffects(GameContext game) {
		batch = game.getSpriteBatch();
		effects = new Array<PooledEffect>();
		
		ParticleEffect explosionEffect = new ParticleEffect();
		ParticleEffect smokeEffect = new ParticleEffect();
		
		// The second argument is the image directory; the empty internal path resolves images from
		// the asset root.
		explosionEffect.load(Gdx.files.internal("sprites/particles/blue-explosion.party"), Gdx.files.internal(""));
		smokeEffect.load(Gdx.files.internal("sprites/particles/blacksmoke.party"), Gdx.files.internal(""));
		
		// Pool arguments are the initial capacity 1 and the maximum of 10 freed effects kept for
		// reuse, not a limit on active ones.
		explosionPool = new ParticleEffectPool(explosionEffect, 1,10);
		smokePool = new ParticleEffectPool(smokeEffect,1,10);
		
		// One of each effect is placed at (-25, -20) as soon as the object is built; render plays
		// them out and frees them like any other.
		Vector2 vec = new Vector2(-25,-20);
		spawnExplosion(vec);
		spawnSmoke(vec);
	}
	
	public void spawnExplosion(Vector2 vec){
		PooledEffect effect = explosionPool.obtain();
		effect.setPosition(vec.x, vec.y);			
		effects.add(effect);
	}
	
	public void spawnSmoke(Vector2 vec){
		PooledEffect effect = smokePool.obtain();
		effect.setPosition(vec.x, vec.y);
		effects.add(effect);
	}
	
	
	  public void render () {
	        // Iterates backwards so removing a finished effect does not skip the next one.
	        for (int i = effects.size -1; i >= 0; i--) {
	        	 PooledEffect effect = effects.get(i);
	        	 effect.draw(batch, Gdx.graphics.getDeltaTime());

	             if (effect.isComplete()) {
	                 effect.free();
	                 effects.removeIndex(i);
	             }
	        }
	    }
	
	public void clear(){
		// Frees every effect and then empties the list, so none is freed twice by a later render.
		for (int i = effects.size -1; i >= 0; i--) {
       	 effects.get(i).free();
        }
		effects.clear();
	}

}
