package checks;

/**
 * Argument and state checks shared by the task classes.
 */
public final class Preconditions {
  private Preconditions() {}

  /** Throws {@link IllegalStateException} with the message when the expression is false. */
  public static void checkState(boolean expression, String message) {
    if (!expression) {
      throw new IllegalStateException(message);
    }
  }
}
