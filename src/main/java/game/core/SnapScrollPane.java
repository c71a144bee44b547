/*
 * Scroll pane over a single-row table of actors that, once panning, dragging or flinging stops,
 * scrolls so the nearest item is centered. act watches the scroll state each tick: movement sets
 * wasScrolling, and the first tick after motion ends calls snapToNearest, which picks an item and
 * records its one-based index. setWidth sizes every cell to the pane width, so each item fills one
 * page.
 */
package game.core;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

public class SnapScrollPane extends ScrollPane {

    /**
     * One-based: the first item is index 1.
     */
    private int currentIndex = 1;
    private float spacing =-1;
    private int childCount;
    private boolean wasScrolling = false;
    private float limit = 1000;

    public boolean snapped;
    /**
     * Setting this true forces a snap: the next act marks scrolling and clears it, and the act
     * after that snaps if nothing is moving.
     */
    public boolean snapRequested;

    private Table table;

    public SnapScrollPane() {
        super(null);
        table = new Table();
        table.defaults().space(50);
        this.setWidget(table);
    }

    private void snapToNearest() {
        float width = this.getWidth();
        float scrollX = this.getScrollX();
        float maxX = this.getMaxX();

        // No snap at either end of the scroll range, so the first and last positions stay as they
        // are.
        if(scrollX >= maxX) return;
        if(scrollX <= 0) return;

        Array<Actor> children = table.getChildren();
        if(children.size <= 0) return;

        float snapPoint = 0;
        float itemWidth = 0;

        // Chooses the first child whose midpoint lies right of scrollX; if none does, snapPoint
        // and itemWidth keep the last child's values and currentIndex is unchanged.
        for(int i = 0; i < children.size; i++) {
            snapPoint = children.get(i).getX();
            itemWidth = children.get(i).getWidth();

            if(scrollX < snapPoint + (itemWidth * 0.5)) {
                this.currentIndex = i + 1;
                snapped = true;
                break;
            }
        }

        // Centers the chosen item: a pane 800 wide and an item 400 wide at x 900 give offset 200
        // and scroll 700, clamped to [0, maxX].
        float centerOffset = (width - itemWidth) / 2f;
        this.setScrollX(MathUtils.clamp(snapPoint - centerOffset, 0, maxX));
    }

    public void addActors(Actor...actors) {
        for(Actor item: actors) {
            table.add(item).expandY().fillY();
            // childCount counts only actors added here and is zeroed only by clearActors.
            childCount++;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if(wasScrolling && !this.isPanning() && !this.isDragging() && !this.isFlinging()) {
            wasScrolling = false;
            snapToNearest();
        } else if(this.isPanning() || this.isDragging() || this.isFlinging() || this.snapRequested) {
            wasScrolling = true;
            snapRequested = false;
        }
    }

    public void clearActors() {
        table.clear();
        childCount = 0;
    }

    public int getChildCount() {
        return childCount;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * Updates the default spacing for future cells and each existing cell, then invalidates so the
     * table lays out again.
     */
    public void setSpacing(float distance) {
        if(table != null) {
            table.defaults().space(distance);
            for(Cell item: table.getCells()) {
                item.space(distance);
            }

            table.invalidate();
        }
    }


    @Override
    public void setWidth(float width) {
        super.setWidth(width);

        // The check skips cell work while table is still unassigned.
        if(table != null) {
            for(Cell item: table.getCells()) {
                item.width(width);
            }
            table.invalidate();
        }
    }
}
