/*
 * Reacts to Box2D contacts by reading the user data on each colliding body, which is either a
 * string tag or a Bullet or Zombie object. When a contact begins, a bullet touching the body
 * tagged "GroundBody" or a Zombie is armed, and a zombie struck by a bullet dies. After the solver
 * runs, a zombie touching a body tagged "CartBody", "RearWheel" or "FrontWheel" dies. Every check
 * tests both fixture orders, since either body may arrive as fixture A.
 */
package app.physics;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import game.Bullet;
import game.Zombie;

/**
 * The type Contact handler.
 * <p>
 * In this Contact Handler, It will handle below objects after the contact with other objects:
 * <p>
 * 1. The GroundBody
 * 2. Bullet [if the bullet hits the GroundBody or a Zombie, the bullet will be armed]
 * 3. Zombie [if Zombie was shot by bullet or hit by the cart or its wheels, Zombie will die]
 */
public class ContactHandler implements ContactListener {
    @Override
    public void beginContact(Contact contact) {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();

        // Both user data values must be non-null because equals is called on them; a contact with
        // any untagged body is ignored.
        if (fixtureA.getBody().getUserData() != null && fixtureB.getBody().getUserData() != null) {
            // Tags are matched with equals on the user data object, so a Bullet or Zombie there
            // simply fails the string test and falls through.
            if (fixtureA.getBody().getUserData().equals("GroundBody") && fixtureB.getBody().getUserData() instanceof Bullet) {
                ((Bullet) fixtureB.getBody().getUserData()).armed = true;
            } else if (fixtureB.getBody().getUserData().equals("GroundBody") && fixtureA.getBody().getUserData() instanceof Bullet) {
                ((Bullet) fixtureA.getBody().getUserData()).armed = true;
            }

            // The zombie test is a separate if chain from the ground test, so it runs for every
            // tagged contact, not only when the ground test misses.
            if (fixtureA.getBody().getUserData() instanceof Zombie && fixtureB.getBody().getUserData() instanceof Bullet) {
                ((Bullet) fixtureB.getBody().getUserData()).armed = true;
                ((Zombie) fixtureA.getBody().getUserData()).die();
            } else if (fixtureB.getBody().getUserData() instanceof Zombie && fixtureA.getBody().getUserData() instanceof Bullet) {
                ((Bullet) fixtureA.getBody().getUserData()).armed = true;
                ((Zombie) fixtureB.getBody().getUserData()).die();
            }
        }
    }

    /**
     * No work is done when contacts end or before solving, so these callbacks stay empty.
     */
    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();

        if (fixtureA.getBody().getUserData() != null && fixtureB.getBody().getUserData() != null) {
            // Only the first matching branch runs, so one contact calls die on at most one zombie.
            if (fixtureA.getBody().getUserData() instanceof Zombie && fixtureB.getBody().getUserData().equals("CartBody")) {
                ((Zombie) fixtureA.getBody().getUserData()).die();
            } else if (fixtureB.getBody().getUserData() instanceof Zombie && fixtureA.getBody().getUserData().equals("CartBody")) {
                ((Zombie) fixtureB.getBody().getUserData()).die();
            } else if (fixtureA.getBody().getUserData() instanceof Zombie && fixtureB.getBody().getUserData().equals("RearWheel")) {
                ((Zombie) fixtureA.getBody().getUserData()).die();
            } else if (fixtureB.getBody().getUserData() instanceof Zombie && fixtureA.getBody().getUserData().equals("RearWheel")) {
                ((Zombie) fixtureB.getBody().getUserData()).die();
            } else if (fixtureA.getBody().getUserData() instanceof Zombie && fixtureB.getBody().getUserData().equals("FrontWheel")) {
                ((Zombie) fixtureA.getBody().getUserData()).die();
            } else if (fixtureB.getBody().getUserData() instanceof Zombie && fixtureA.getBody().getUserData().equals("FrontWheel")) {
                ((Zombie) fixtureB.getBody().getUserData()).die();
            }
        }
    }
}
