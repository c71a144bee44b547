package com.emperor.bilal;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import app.services.AdManager;
import app.services.BillingManager;
import app.services.GameSignIn;

/**
 * The phone start: starts the ad, sign-in and billing services, then runs MainGame with the ad and
 * sign-in services.
 */
public class AndroidLauncher extends AndroidApplication {
    AdManager adManager;
    GameSignIn gameSignIn;
    BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startServices();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new MainGame(adManager, gameSignIn), config);
    }

    /** Starts the services the way their code expects. They need no GL, unlike initialize. */
    void startServices() {
        adManager = new AdManager(this, this);
        adManager.initializeAds();
        adManager.reloadAd();

        gameSignIn = new GameSignIn(this, this);
        gameSignIn.initGameSdk();
        gameSignIn.signIn();

        billingManager = new BillingManager(this);
        billingManager.startBillingConnection();
    }
}
