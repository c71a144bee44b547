/*
 * Shows a splash background while the asset manager loads, then finishes setup and moves on. Each
 * frame draws the background, queues the asset groups and polls the manager. Once loading
 * completes it runs the final setup, has ScreenManager build the remaining screens, switches to
 * the vehicle screen and releases the splash.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.core.GameContext;

public class LoadingScreen implements Screen {
    private GameContext game;
    private SpriteBatch batch;
    private Sprite backgroundSprite;
    
    LoadingScreen(GameContext game) {
        this.game = game;
        this.batch = game.getSpriteBatch(); 
        this.backgroundSprite = game.getBackgroundSprite();
        // Sized once, to the window in pixels at construction.
        backgroundSprite.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }
    
    /**
     * Runs only after the manager reports everything loaded, so the font lookup finds a ready
     * asset; finishLoading then blocks for anything the init calls queued.
     */
    private void loadAssets() {
        game.loadSkin();
        game.getManagers().getSoundManager().loadAssets();
        game.initVehicles();
        game.initMaps();
        
        BitmapFont font = game.getAssetManager().get("smalltext.ttf");

        ScreenManager.getMainGame().setFont(font);
        
        // to make sure that all assets are loaded in cache 
        game.getAssetManager().finishLoading();
    }
    
    @Override
    public void dispose() {
        game.disposeSplash();
    }

    @Override
    public void hide() {
        
    } 

    @Override
    public void pause() {
        
    }

    @Override
    public void render(float delta) {
        batch.begin();
        backgroundSprite.draw(batch);
        batch.end();
        
        // loading assets perodically
        game.loadCarAssets();
        game.loadFonts();
        game.loadMusic();
        game.loadSounds();
        game.loadImages();

        // update loads a slice of the queue and returns true only once the queue is empty.
        if (game.getAssetManager().update()) {
            loadAssets();
            ScreenManager.createScreens();
            ScreenManager.showVehicleScreen();
            dispose();
        }
    }

    @Override
    public void resize(int width, int height) {
        
    }

    @Override
    public void resume() {
        
    }

    @Override
    public void show() {
        
    }
}
