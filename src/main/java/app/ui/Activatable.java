/*
 * Holds an enabled flag that only enable can set, never clear, plus an empty per-tick update hook
 * that subclasses can override.
 */
package app.ui;

public abstract class Activatable {

    private boolean enabled = false;

    public final void enable() {
        this.enabled = true;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public void update(int deltaTime) {
    }

}
