/*
 * Fuel can drawn as a 1.5×1.5 world-unit sprite at a fixed point, with a matching Rectangle that
 * FuelManager tests against the cart's bounds.
 */
package game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import game.core.GameContext;

class Fuel {

	private Rectangle bounds;
	private float x;
	private float y;
	private SpriteBatch batch;
	private Sprite sprite;

	Fuel(GameContext game,float x, float y) {
		batch = game.getSpriteBatch();
		this.x=x;
		this.y=y;
		// loadSprite must run first, because updateBounds reads the sprite's size, which is
		// 1.5×1.5 after setSize.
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
		Texture t = game.getAssetManager().get("sprites/fuel.png");
	
		sprite = new Sprite(t);
		sprite.setSize(1.5f, 1.5f);
		sprite.setPosition(x, y);
		
	}

	Rectangle getBounds() {
		return bounds;
	}

	public float getX() {
		return x;
	}

	public void draw() {
		// x and y never change, so the bounds stay where the can was spawned.
		bounds.x = x;
		bounds.y = y;
		sprite.draw(batch);
	}



}
