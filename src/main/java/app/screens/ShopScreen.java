/*
 * Builds a shop screen with three purchase buttons priced 2,000, 5,000 and 10,000, each showing
 * its price over a coin icon, with a status label under each button. Each time show() runs, it
 * clears the shared middleTable and fills it with new buttons and labels. The purchaseLabel fields
 * are reassigned on each rebuild, so they always point at the labels currently on screen. The
 * title is added to the stage once, on top of the layout that MainMenuScreen sets up.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import game.core.GameContext;
import menu.MainMenuScreen;

class ShopScreen  extends MainMenuScreen {

    /**
     * Each label is set to the placeholder "..." by its create method, which also stores it here
     * so other code can change its text later.
     */
    private Label purchaseLabel1;
    private Label purchaseLabel2;
    private Label purchaseLabel3;

    ShopScreen(GameContext game) {
        super(game);
    }

    private void setupLayout() {}

    /**
     * Each buy button stacks its price label at the top of a "grey" button, starts a new row, and
     * puts a coin icon below it. The 2k, 5k and 10k buttons differ only in price text and icon
     * drawable.
     */
    private Button createBuy10kButton() {
        Button button = new Button(skin, "grey");

        if(game.debug) {
            button.setDebug(true);
        }

        button.stack(createPriceLabel10k()).top();
        button.row();
        Drawable downIcon = skin.getDrawable("coins3");
        Image icon = new Image(downIcon);
        // The icon width is 11% of the screen width, for example 211.2 px on a 1920 px wide
        // screen.
        button.add(icon).width(Gdx.graphics.getWidth() * 0.11f);
        button.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });
        return button;
    }

    private Label createPriceLabel10k() {
        Label label = new Label("10,000", skin);
        label.setAlignment(Align.center);
        return label;
    }

    /**
     * Assigns the field before returning, so the cell added in show() and purchaseLabel3 are the
     * same instance.
     */
    private Label createPurchaseLabel3() {
        purchaseLabel3 = new Label("...", skin, "purchases");
        purchaseLabel3.setAlignment(Align.center);
        return purchaseLabel3;
    }

    private Button createBuy5kButton() {
        Button button = new Button(skin, "grey");

        if(game.debug) {
            button.setDebug(true);
        }

        button.stack(createPriceLabel5k()).top();
        button.row();
        Drawable downIcon = skin.getDrawable("coins2");
        Image icon = new Image(downIcon);
        button.add(icon).width(Gdx.graphics.getWidth() * 0.11f);
        button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });
        return button;
    }

    private Label createPriceLabel5k() {
        Label label = new Label("5,000", skin);
        label.setAlignment(Align.center);
        return label;
    }

    private Label createPurchaseLabel2() {
        purchaseLabel2 = new Label("...", skin, "purchases");
        purchaseLabel2.setAlignment(Align.center);
        return purchaseLabel2;
    }

    /**
     * Centres the label horizontally by subtracting half its width from the screen midpoint, and
     * puts it at 80% of the screen height.
     */
    private Label createTitleLabel() {
        Label titleLabel = new Label("Shop", skin, "title");
        titleLabel.setAlignment(Align.center);

        titleLabel.setPosition(
                Gdx.graphics.getWidth() * 0.5f - titleLabel.getWidth() / 2,
                Gdx.graphics.getHeight() * 0.8f
        );
        return titleLabel;
    }

    private Button createBuy2kButton() {
        Button button = new Button(skin, "grey");

        if(game.debug) {
            button.setDebug(true);
        }

        button.stack(createPriceLabel2k()).top();
        button.row();
        Drawable downIcon = skin.getDrawable("coins1");
        Image icon = new Image(downIcon);
        button.add(icon).width(Gdx.graphics.getWidth() * 0.11f);
        button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
            }
        });
        return button;
    }

    private Label createPriceLabel2k() {
        Label label = new Label("2,000", skin);
        label.setAlignment(Align.center);
        return label;
    }

    private Label createPurchaseLabel1() {
        purchaseLabel1 = new Label("...", skin, "purchases");
        purchaseLabel1.setAlignment(Align.center);
        return purchaseLabel1;
    }

    @Override
    public void show() {
        super.show();
        // show() can run many times, so the title joins rootTable on the stage only once.
        if (stage.getRoot().getChildren().size == 1) {
            stage.addActor(createTitleLabel());
        }
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        // show() rebuilds the whole grid each time, so clearing first stops a second visit from
        // adding a duplicate set of cells.
        middleTable.clearChildren();
        // Each button is 13% of the screen width by 20% of its height, for example 249.6 by 216 on
        // 1920x1080. expand() shares the spare space equally among the three columns.
        middleTable.add(createBuy2kButton()).size(screenWidth * 0.13f, screenHeight * 0.2f).expand().padBottom(2);
        middleTable.add(createBuy5kButton()).size(screenWidth * 0.13f, screenHeight * 0.2f).expand().padBottom(2);
        middleTable.add(createBuy10kButton()).size(screenWidth * 0.13f, screenHeight * 0.2f).expand().padBottom(2);
        middleTable.row();
        // The second row puts each purchase label under its button's column and gives it the same
        // 13% width.
        middleTable.add(createPurchaseLabel1()).width(screenWidth * 0.13f).expand();
        middleTable.add(createPurchaseLabel2()).width(screenWidth * 0.13f).expand();
        middleTable.add(createPurchaseLabel3()).width(screenWidth * 0.13f).expand();
        setupLayout();
    }
}
