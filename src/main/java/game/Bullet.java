/*
 * Pooled projectile tied to an owner sprite and to the bodies of a KeyState. The constructor
 * builds an inactive dynamic box body. fire() wakes that body at the owner's muzzle, aims it along
 * the angle of the KeyState's first body and gives it a fixed-speed impulse. update() marks the
 * bullet finished once armed has been set elsewhere, and reset() returns it to the inactive state
 * so a pool can reuse it.
 */
package game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Pool;

import app.physics.KeyState;
import game.core.GameContext;
import graphics.BodySprite;

public class Bullet implements Pool.Poolable{

	public boolean finished;
	private BodySprite sprite;
	public Body body;
	public boolean firing = false;
	private Body[] bodies;
	public Vector2 muzzle;
	private BodySprite owner;
	private KeyState source;
	private SpriteBatch batch;
	public boolean armed;

	
	public Bullet(GameContext game, KeyState layout, BodySprite owner){
		batch = game.getSpriteBatch();
		armed = false;
		this.owner = owner;
		source = layout;
		bodies = source.getBodies();
		muzzle = new Vector2();
		muzzle.set(this.owner.getPosition().x +0.2f, this.owner.getPosition().y);
		body = game.getBodyFactory().createBoxBody(muzzle.x, muzzle.y, 0.3f, 0.15f, 1f, BodyDef.BodyType.DynamicBody, true, (short) 1, (short) 6);
		// The body stays out of the simulation until fire() activates it, and its user data points
		// back to this bullet so code holding only the body can reach it.
		body.setActive(false);
		body.setUserData(this);
		body.setFixedRotation(true);
		
		Texture t2 = game.getAssetManager().get("sprites/guns/blue.png");
		sprite = new BodySprite(t2);
	}
	/**
	 * The angle is in radians and speed is fixed at 10, so 0 gives (10, 0) and π/2 gives about (0,
	 * 10).
	 */
	private Vector2 velocityFromAngle(float angle) {
	    double speed = 10f;
	    return new Vector2(
	        (float) (Math.cos(angle) * speed),
	        (float) (speed * Math.sin(angle))
	    );
	}

	public void fire(){
		// Re-reads the KeyState's body array when its first slot is null, so firing uses bodies
		// created after construction.
		if(bodies[0] == null) {
			bodies = source.getBodies();
		}		
		firing = true;
		body.setActive(true);	
		muzzle.set(owner.getPosition().x + 0.3f, owner.getPosition().y);
	    // The muzzle sits 0.3 units ahead of the owner in x, slightly further than the 0.2 used at
	    // construction.
	    body.setTransform(muzzle, bodies[0].getAngle());
	    Vector2 impulse = velocityFromAngle(bodies[0].getAngle());
	    body.applyLinearImpulse(impulse, owner.getPosition(), true);
	}
	
	public void draw(){
		sprite.drawOnBody(batch, body);
	}
	
	public void update(){
		// Does nothing until armed is true, then stops firing, flags the bullet finished and
		// records where the body ended up.
		if(armed){
			firing = false;
			finished = true;
			muzzle.set(body.getPosition());
		}
	}
	
	@Override
	public void reset(){
		 firing = false;
		 armed = false;
		 finished = false;
		 body.setActive(false);
	}
}
