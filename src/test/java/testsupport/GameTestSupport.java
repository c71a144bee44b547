package testsupport;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.emperor.bilal.MainGame;

import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicReference;

import app.services.GameSignIn;
import game.core.GameContext;

/**
 * Runs the game as the desktop start does, on libGDX's headless backend: GL is a Mockito mock that
 * reports every shader compiled and linked, the screen is 800 by 480, and input reaches the game
 * through the input processor the screens set, as touches at screen coordinates.
 */
public final class GameTestSupport {
    public static final int WIDTH = 800;
    public static final int HEIGHT = 480;
    private static boolean booted;
    private static final AtomicReference<InputProcessor> processor = new AtomicReference<>();

    private GameTestSupport() {
    }

    private static synchronized void boot() {
        if (booted) {
            return;
        }
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = ".prefs-racer-tests/";
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        GL20 gl = mock(GL20.class, invocation -> {
            String name = invocation.getMethod().getName();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = invocation.getArgument(1);
                if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) {
                    ((IntBuffer) invocation.getArgument(2)).put(0, 1);
                }
                return null;
            }
            if (name.startsWith("glCreate") || name.startsWith("glGen")) {
                return 1;
            }
            return invocation.getMethod().getReturnType() == String.class ? "" : null;
        });
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(WIDTH);
        when(graphics.getHeight()).thenReturn(HEIGHT);
        when(graphics.getBackBufferWidth()).thenReturn(WIDTH);
        when(graphics.getBackBufferHeight()).thenReturn(HEIGHT);
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        when(graphics.getGL20()).thenReturn(gl);
        Gdx.graphics = graphics;
        Input input = mock(Input.class);
        doAnswer(call -> {
            processor.set(call.getArgument(0));
            return null;
        }).when(input).setInputProcessor(any());
        when(input.getInputProcessor()).thenAnswer(call -> processor.get());
        Gdx.input = input;
        booted = true;
    }

    /**
     * A new player (saved preferences cleared) starts the game as the desktop does, and frames run
     * until the loading screen has handed over to the first menu.
     */
    public static MainGame startGame() {
        boot();
        Gdx.app.getPreferences("Racer Saved Preferences").clear();
        Gdx.app.getPreferences("Racer Saved Preferences").flush();
        MainGame game = new MainGame(null, new GameSignIn(null, null));
        game.create();
        Screen loading = game.getScreen();
        for (int frame = 0; frame < 2000 && game.getScreen() == loading; frame++) {
            game.render();
        }
        if (game.getScreen() == loading) {
            throw new AssertionError("loading never finished");
        }
        game.render();
        return game;
    }

    /**
     * The GameContext the game built in create().
     */
    public static GameContext context(MainGame game) {
        try {
            java.lang.reflect.Field field = MainGame.class.getDeclaredField("context");
            field.setAccessible(true);
            return (GameContext) field.get(game);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The stages that receive input now, in the order the input chain gives them events.
     */
    public static Stage[] stages() {
        InputProcessor current = processor.get();
        if (current instanceof InputMultiplexer) {
            java.util.List<Stage> stages = new java.util.ArrayList<>();
            for (InputProcessor each : ((InputMultiplexer) current).getProcessors()) {
                if (each instanceof Stage) {
                    stages.add((Stage) each);
                }
            }
            return stages.toArray(new Stage[0]);
        }
        return current instanceof Stage ? new Stage[]{(Stage) current} : new Stage[0];
    }

    /**
     * The visible actor showing this text (a button or a label) on a stage that receives input.
     */
    public static Actor find(String text) {
        return find(actor -> text.equals(textOf(actor)));
    }

    /**
     * The top-most visible actor that matches, on a stage that receives input.
     */
    public static Actor find(java.util.function.Predicate<Actor> matches) {
        for (Stage stage : stages()) {
            Actor found = find(stage.getRoot(), matches);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String textOf(Actor actor) {
        return actor instanceof TextButton ? ((TextButton) actor).getText().toString()
                : actor instanceof ImageTextButton ? ((ImageTextButton) actor).getText().toString()
                : actor instanceof Label ? ((Label) actor).getText().toString() : null;
    }

    private static Actor find(Actor actor, java.util.function.Predicate<Actor> matches) {
        if (!actor.isVisible()) {
            return null;
        }
        if (matches.test(actor)) {
            return actor;
        }
        if (actor instanceof Group) {
            // Top-most first, as a touch finds them.
            for (int i = ((Group) actor).getChildren().size - 1; i >= 0; i--) {
                Actor found = find(((Group) actor).getChildren().get(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the middle of the actor with this text, as a touch down and up at its screen position.
     */
    public static void tap(MainGame game, String text) {
        game.render();
        Actor actor = find(text);
        if (actor == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        tap(game, actor);
    }

    /**
     * Taps the middle of this actor at its screen position.
     */
    public static void tap(MainGame game, Actor actor) {
        Vector2 point = actor.localToStageCoordinates(
                new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        tapAt(game, (int) point.x, (int) point.y);
    }

    /**
     * A touch down and up at these screen coordinates (y down), through the current input chain.
     */
    public static void tapAt(MainGame game, int x, int y) {
        InputProcessor current = processor.get();
        current.touchDown(x, y, 0, Input.Buttons.LEFT);
        current.touchUp(x, y, 0, Input.Buttons.LEFT);
        game.render();
    }

    /**
     * Runs this many frames of 1/60 s.
     */
    public static void frames(MainGame game, int count) {
        for (int i = 0; i < count; i++) {
            game.render();
        }
    }
}
