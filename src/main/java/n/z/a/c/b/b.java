package n.z.a.c.b;

import command.Action;

/**
 * Binding command: wraps an Action that a binding runs when its view is clicked.
 */
public class b<T> {

    public final Action action;

    public b(Action action) {
        this.action = action;
    }

    public void execute() {
        action.call();
    }
}
