package androidx.lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime is served only as an AAR):
 * holds the owner's state and brings every observer to it, one event at a time.
 */
public class LifecycleRegistry extends Lifecycle {

    private final WeakReference<LifecycleOwner> owner;
    private final Map<LifecycleObserver, ObserverState> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    /**
     * Nothing here checks the calling thread, whereas androidx's LifecycleRegistry built from this
     * constructor throws IllegalStateException when used off the main thread.
     */
    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = new WeakReference<>(owner);
    }

    /** Moves to the given state (markState / setCurrentState). */
    public void setCurrentState(State next) {
        state = next;
        // Observers move in the order they were added, both up and down; androidx moves observers
        // down (pause, stop, destroy) newest first.
        for (ObserverState observer : new ArrayList<>(observers.values())) {
            observer.sync();
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        ObserverState added = new ObserverState(observer,
                state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        if (observers.putIfAbsent(observer, added) == null) {
            added.sync();
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    private final class ObserverState {
        private final LifecycleEventObserver observer;
        private State reached;

        ObserverState(LifecycleObserver observer, State initial) {
            this.observer = Lifecycling.lifecycleEventObserver(observer);
            this.reached = initial;
        }

        void sync() {
            LifecycleOwner source = owner.get();
            while (source != null && observers.containsValue(this) && reached != state) {
                Event event = reached.compareTo(state) < 0 ? Event.upFrom(reached) : Event.downFrom(reached);
                if (event == null) {
                    throw new IllegalStateException("no event from " + reached + " to " + state);
                }
                reached = event.getTargetState();
                observer.onStateChanged(source, event);
            }
        }
    }
}
