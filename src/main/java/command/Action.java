package command;

/**
 * A command's work, run by the binding command that wraps it.
 */
public interface Action {

    void call();
}
