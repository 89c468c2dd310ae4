package app.ui;

/**
 * Receives a view's events: the command, and the focused row as the first argument.
 */
public interface Handler {
    void handle(String command, Object[] args);
}
