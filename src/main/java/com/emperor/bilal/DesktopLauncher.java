package com.emperor.bilal;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import app.services.GameSignIn;

/**
 * The desktop start. The desktop has no ads, and its player account is a GameSignIn that has not
 * signed in.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Racer");
        config.setWindowedMode(800, 480);
        new Lwjgl3Application(new MainGame(null, new GameSignIn(null, null)), config);
    }
}
