package app.work;

/**
 * The input handed to a {@link TaskRunner} with a task.
 */
public final class WorkDefinition {
}
