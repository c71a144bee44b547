/*
 * Builds and runs a libGDX menu screen. A full-screen root table is split into a header (player
 * name, coin count, settings toggle), a middle area that takes the spare height, and a footer of
 * four buttons that switch screens through ScreenManager and play a click. The constructor pulls
 * shared objects from GameContext and builds every widget once. show() attaches the root table
 * only while the stage is empty, routes input to it and calls refresh() to update the coins and
 * name. render() draws the menu stage, then the purchase and settings stages, and plays two
 * ambient sounds on separate timers.
 */
package menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import app.screens.ScreenManager;
import app.ui.dialog.PurchaseStage;
import app.ui.dialog.SettingsStage;
import app.worlds.BaseWorld;
import game.core.GameContext;
import game.core.SoundManager;

/**
 * Menu screen with a header, a content area and a row of navigation buttons.
 */
public class MainMenuScreen implements Screen {
   /**
    * The constructor builds this through createLayout(); getStage() reports the case where it is
    * still null.
    */
   protected Stage stage;
   protected Table middleTable;
   protected Table bottomTable;
   /**
    * Seconds since the last laugh sound; render() resets it to 0 once it passes 13.
    */
   private float laughTimer;
   /**
    * Seconds since the last zombie-hit sound; render() resets it to 0 once it passes 7.
    */
   private float zombieSoundTimer;
   /**
    * Kept in a field so refresh() can rewrite the coin text each time the screen is shown.
    */
   private ImageTextButton coinButton;
   private Label nameLabel;
   private Table rootTable;
   private Table headerTable;
   protected GameContext game;
   protected PurchaseStage hud;
   private final SettingsStage settings;
   protected Skin skin;
   protected SoundManager sounds;
   protected ScreenViewport viewport;

   /**
    * Every field must be assigned before initialize() runs, because it reads hud, settings, skin
    * and viewport.
    */
   protected MainMenuScreen(GameContext game) {
      this.game = game;
      this.hud = game.getManagers().getUiManager();
      this.settings = game.getSettingsStage();
      this.skin = game.getSkin();
      this.sounds = game.getManagers().getSoundManager();
      this.viewport = this.game.getScreenViewport();
      // This is called from the constructor, so a subclass override of layoutWidgets() runs before
      // that subclass's own field initializers.
      this.initialize();
   }

   private ImageTextButton createCoinButton() {
      // The first text comes from PlayerData; refresh() later replaces it with game.getCoins()
      // after copying the same total into the context.
      coinButton = new ImageTextButton("" + game.getPlayerData().getCoins(), skin, "graycoin");
      // Padding scales with screen width; a 1080 px wide screen gives 32.4 px after the coin image
      // and 54 px after the label.
      coinButton.getImageCell().padRight(Gdx.graphics.getWidth() * 0.03f);
      coinButton.getLabelCell().padRight(Gdx.graphics.getWidth() * 0.05f);
      coinButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            ScreenManager.showShopScreen();
            sounds.playClick();
         }
      });
      return coinButton;
   }

   private void initialize() {
      // The hud and settings stages are prepared before any menu table exists, because render()
      // draws them every frame.
      hud.initialize();
      settings.initialize();
      // This must come first: applyBackground() and layoutWidgets() write into rootTable,
      // headerTable and bottomTable, which are null until it runs.
      createLayout();
      // Passing false sets the full background image on the root table as well as the paper
      // texture on the header.
      applyBackground(false);
      layoutWidgets();
   }

   private void createLayout() {
      stage = new Stage(viewport);

      rootTable = new Table();
      rootTable.setFillParent(true);
      // Table debug lines are drawn only when game.debug is true.
      if(game.debug)rootTable.setDebug(true);
      headerTable = new Table();
      if(game.debug)headerTable.setDebug(true);
      headerTable.setWidth(Gdx.graphics.getWidth());
      middleTable = new Table();
      if(game.debug)middleTable.setDebug(true);
      bottomTable = new Table();
      if(game.debug)bottomTable.setDebug(true);

      // create root table layout
      rootTable.add(headerTable).size(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.09f).row();
      // Header and footer take fixed shares of the height (9% and 15%), and expand() gives the
      // middle row what is left: on a 1920 px tall screen that is about 1459 px.
      rootTable.add(middleTable).width(Gdx.graphics.getWidth()).expand().row();
      rootTable.add(bottomTable).size(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.15f).row();
   }

   private ImageTextButton createGarageButton() {
      ImageTextButton button = new ImageTextButton("Garage", skin);
      button.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            ScreenManager.showUpgradeScreen();
            sounds.playClick();
         }
      });
      return button;
   }

   private ImageTextButton createWorldButton() {
      ImageTextButton button = new ImageTextButton("World", skin);
      button.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            ScreenManager.showWorldScreen();
            sounds.playClick();
         }
      });
      return button;
   }

   private ImageButton createSettingsButton() {
      ImageButton button = new ImageButton(skin, "settings");
      button.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            // Unlike the other buttons, this one plays the click before acting, and it toggles the
            // settings overlay instead of leaving the screen.
            sounds.playClick();
            settings.toggle();
         }
      });
      return button;
   }

   private ImageTextButton createShopButton() {
      ImageTextButton button = new ImageTextButton("Shop", skin);
      button.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            ScreenManager.showShopScreen();
            sounds.playClick();
         }
      });
      return button;
   }

   private ImageTextButton createVehicleButton() {
      ImageTextButton button = new ImageTextButton("Vehicle", skin);
      button.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            ScreenManager.showVehicleScreen();
            sounds.playClick();
         }
      });
      return button;
   }

   /**
    * Kept in a field so refresh() can replace the name.
    */
   private Label createNameLabel() {
      nameLabel = new Label(game.getManagers().getState().getPlayerName(), skin);
      System.out.println("playername: " + game.getManagers().getState().getPlayerName());
      nameLabel.setAlignment(Align.left);
      return nameLabel;
   }

   @Override
   public void dispose() {
      stage.dispose();
   }

   public Stage getStage() {
      // Returns null, with a log line, when the stage has not been built.
      if (this.stage != null) {
         return this.stage;
      } else {
         System.out.println("BROKEN. MenuTemplate.getStage");
         return null;
      }
   }

   public void onEvent(BaseWorld world, boolean flag) {
   }

   public void onMessage(String message, boolean flag) {
   }

   @Override
   public void hide() {
   }

   /**
    * Both textures must already be loaded in the game's asset manager, or get() fails. The header
    * always gets brown-tinted paper whatever the argument.
    */
   public void applyBackground(boolean hasBackground) {
      if(hasBackground == false){
         Texture bgTexture = game.getAssetManager().get("sprites/background.jpg");
         Sprite bgSprite = new Sprite(bgTexture);
         SpriteDrawable splashDrawable = new SpriteDrawable(bgSprite);
         rootTable.setBackground(splashDrawable);
      }
      Texture bgDrawable = game.getAssetManager().get("sprites/ui/paper.png");
      Sprite splashSprite2 = new Sprite(bgDrawable);
      splashSprite2.setColor(Color.BROWN);
      SpriteDrawable splashDrawable2 = new SpriteDrawable(splashSprite2);
      headerTable.setBackground(splashDrawable2);
   }

   protected void layoutWidgets() {
      float width = Gdx.graphics.getWidth();
      float height = Gdx.graphics.getHeight();

      // Header Widgets
      headerTable.top().add(createNameLabel()).width(width/3f);
      headerTable.add(createCoinButton()).size(width * 0.2f, height * 0.08f).expand();
      headerTable.add(createSettingsButton()).size(width * 0.05f).expand().row();

      // button size
      Vector2 buttonSize = new Vector2(width / 4f, height * 0.15f);

      // Controls
      bottomTable.bottom();

      // Footer Widgets
      bottomTable.add(createShopButton()).size(buttonSize.x, buttonSize.y).expand();
      bottomTable.add(createWorldButton()).size(buttonSize.x, buttonSize.y).expand();
      bottomTable.add(createVehicleButton()).size(buttonSize.x, buttonSize.y).expand();
      bottomTable.add(createGarageButton()).size(buttonSize.x, buttonSize.y).expand();

      middleTable.center();
   }

   /**
    * Runs on every show(), so coins and names changed on other screens appear on return. It also
    * points the hud and settings stages back at this screen.
    */
   public void refresh() {
      hud.setParentScreen(this);
      settings.setParentScreen(this);

      // set coins...
      game.setCoins(game.getPlayerData().getCoins());
      coinButton.setText("" + game.getCoins());
      nameLabel.setText(game.getManagers().getState().getPlayerName());
   }

   @Override
   public void pause() {
   }

   @Override
   public void render(float delta) {
      // The main stage is drawn before hud and settings, so those two appear on top.
      stage.act();
      stage.draw();

      // Frame time accumulates until a threshold is passed, so the laugh repeats about every 13 s
      // and the zombie hit about every 7 s, each late by up to one frame.
      laughTimer += delta;
      // periodic ambient sounds
      if (laughTimer > 13) {
         laughTimer = 0;
         sounds.playLaugh();
      }
      zombieSoundTimer += delta;
      if (zombieSoundTimer > 7) {
         zombieSoundTimer = 0;
         sounds.playZombieHit();
      }

      // stages
      hud.act();
      hud.draw();
      settings.act();
      settings.draw();

   }

   @Override
   public void resize(int width, int height) {
   }

   @Override
   public void resume() {
   }

   @Override
   public void show() {
      // Only the menu stage is set as the input processor here; the hud and settings stages are
      // not registered for input by this method.
      Gdx.input.setInputProcessor(stage);
      // The root table is added only on the first show, so returning to this screen doesn't add it
      // a second time.
      if (!stage.getRoot().hasChildren()) {
         stage.addActor(rootTable);
         System.out.println("stage actors created");
      }
      refresh();
      sounds.onScreenChanged("main-menu");
   }
}
