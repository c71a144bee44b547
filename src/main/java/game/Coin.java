/*
 * Collectible coin drawn as a 1×1 world-unit sprite at a fixed point, with a matching Rectangle
 * that CoinSpawner tests against the player's bounds.
 */
package game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import game.core.GameContext;

public class Coin {

	private Rectangle bounds;
	private float x;
	private float y;
	private SpriteBatch batch;
	private Sprite sprite;

	Coin(GameContext game,float x, float y) {
		batch = game.getSpriteBatch();
		this.x=x;
		this.y=y;
		// loadSprite must run first, because updateBounds takes its width and height from the
		// sprite, which is 1×1 after setSize.
		loadSprite(game);
		updateBounds();
	}
	private void updateBounds(){
		bounds = new Rectangle();
		bounds.x = x;
		bounds.y = y;
		bounds.width = sprite.getWidth();
		bounds.height = sprite.getHeight();
	}
	
	private void loadSprite(GameContext game) {
		Texture t = game.getAssetManager().get("sprites/gameobjects/coin.png");
	
		sprite = new Sprite(t);
		sprite.setSize(1, 1);
		sprite.setPosition(x, y);
		
	}

	Rectangle getBounds() {
		return bounds;
	}

	public float getX() {
		return x;
	}

	public void draw() {
		// x and y never change after construction, so the bounds stay at the spawn point.
		bounds.x = x;
		bounds.y = y;
		sprite.draw(batch);
	}



}
