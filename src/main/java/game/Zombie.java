/*
 * Pooled enemy made from two Box2D bodies, a fixed-rotation box torso and a ball head joined by a
 * revolute joint, with a looping run animation drawn on the torso. spawnAt activates both bodies
 * at a point. While running, updateMovement pushes the head left toward a target speed, and it
 * plays a sound once when the camera gets within 15 units. die() stops the zombie and plays an
 * impact sound once per life, and reset() deactivates the bodies and rearms those one-shot flags.
 */
package game;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Pool;

import app.physics.BodyFactory;
import game.core.GameContext;
import game.core.SoundManager;
import graphics.AnimatedSprite;
import graphics.AnimationController;
import util.BodyUtils;

public class Zombie implements Pool.Poolable{
	
    private Body[] bodies;
	private AnimatedSprite animator;
	private final SoundManager sounds;
	private final GameContext game;
	private final SpriteBatch batch;
	private final BodyFactory bodyFactory;
	private final World world;
	private final Camera camera;
	/**
	 * EnemyManager reads this to detect a dead zombie and recycle it.
	 */
	boolean running = false;
	/**
	 * Lets repeated die() calls play the impact sound only once until reset.
	 */
	private boolean needsScoreUpdate = true;
	private boolean reachedPlayer;

	Zombie(GameContext game) {
		this.game = game;
		batch = game.getSpriteBatch();
		bodyFactory = game.getBodyFactory();
		camera = game.getStretchViewport().getCamera();
		sounds = game.getManagers().getSoundManager();
		world = game.getWorld();

		
		createBodies();
	}
	
	private void createBodies() {
	    // Both bodies start at (500, 5) until spawnAt moves them.
	    Body body = bodyFactory.createBoxBody(500, 5, 0.8f, 1.3f, 10, BodyDef.BodyType.DynamicBody, false, (short) 2, (short) 5);
	    Body head = bodyFactory.createBallBody(500, 5, 1f, 0f, 10, (short) 2, (short) 5);
	    bodies = new Body[2];
	    bodies[0] = body;
	    // User data on both bodies and on the joint points back to this zombie, so code holding
	    // any of them can reach it.
	    bodies[0].setUserData(this);
	    bodies[0].setFixedRotation(true);
	    bodies[1] = head;
	    bodies[1].setUserData(this);
	    createJoint();
	    createAnimation();
	}
	
	private void createJoint() {

	    RevoluteJointDef jointDef = new RevoluteJointDef();
	    jointDef.bodyA = bodies[1];
	    jointDef.bodyB = bodies[0];
	
	    // Anchor A is the head's centre. Anchor B starts at the torso origin and moves down by
	    // half of BodyUtils.getHeight.
	    jointDef.localAnchorA.set(bodies[1].getLocalCenter());

        float halfHeightB = BodyUtils.getHeight(bodies[0]);
        jointDef.localAnchorB.sub(0, halfHeightB / 2);
	
	    Joint headBodyJoint = world.createJoint(jointDef);
	    headBodyJoint.setUserData(this);
	}

	
	private void createAnimation(){
	    TextureAtlas ta = game.getAssetManager().get("animation/runningzombie.atlas");
	    // Each atlas region shows for 0.04 seconds, about 25 frames per second, looping.
	    Animation anime = new Animation(0.04f, ta.getRegions());
	    anime.setPlayMode(Animation.PlayMode.LOOP);
	    AnimationController ap = new AnimationController(anime);
	    animator = new AnimatedSprite(ap);
		// The sprite is 0.5 wider and 0.8 taller than the torso's measured size.
		float w = BodyUtils.getWidth(bodies[0]) +0.5f;
		float h = BodyUtils.getHeight(bodies[0])+0.8f;
		animator.setSize(w, h);
	}
	
	//Returns the body's central character position.
	public Vector2 getPosition(){
		return bodies[0].getPosition();
	}
	
	void spawnAt(float x, float y){
		running = true;
		bodies[0].setActive(true);
		bodies[1].setActive(true);
		// The torso goes 2 units above y and the head 1 unit above it, both keeping their current
		// angles.
		bodies[0].setTransform(x, y+2, bodies[0].getAngle());
		bodies[1].setTransform(x, y+1, bodies[1].getAngle());
	}
	
	public void draw(){
		animator.drawAtBody(batch, bodies[0], -0.4f, -1f, true);
	}

	public void die(){
		running = false;
		if(needsScoreUpdate){
			sounds.playImpact();
			needsScoreUpdate = false;
		}
	}
	
	
public void updateMovement(){
		
		if(running){
			// Holds the head near -8 in x. At -2 it gets a -3 push each frame, below -8 a small
			// +0.4 brake, and at exactly -8 neither.
			if(bodies[1].getLinearVelocity().x > -8){
				bodies[1].applyLinearImpulse(new Vector2(-3,0), bodies[1].getPosition(), true);
		} else if(bodies[1].getLinearVelocity().x < -8){
				bodies[1].applyLinearImpulse(new Vector2(0.4f,0f), bodies[1].getPosition(), true);
		}
	}
	// Fires once per life, when the torso is less than 15 units ahead of the camera centre.
	if(!reachedPlayer && camera.position.x+15 > bodies[0].getPosition().x){
		sounds.playZombieHit();
		reachedPlayer = true;
		}
	}

	@Override
	public void reset() {
		running = false;
		reachedPlayer = false;
		needsScoreUpdate = true;
		// Deactivates both bodies so a pooled zombie takes no part in the simulation until
		// spawnAt.
		if(bodies[0].isActive() || bodies[1].isActive()){
			bodies[0].setActive(false);
			bodies[1].setActive(false);
		}
		
	}
	
	

}
