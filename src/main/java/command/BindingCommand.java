package command;

/**
 * Binding command: wraps an Action that a binding runs when its view is clicked.
 */
public class BindingCommand<T> {

    public final Action action;

    public BindingCommand(Action action) {
        this.action = action;
    }

    public void execute() {
        action.call();
    }
}
