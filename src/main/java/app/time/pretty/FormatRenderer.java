package app.time.pretty;

/**
 * PrettyTime.format calls resolvePattern first and passes its result to formatWith.
 */
public interface FormatRenderer {
    String resolvePattern(k9.a_2 duration);

    String formatWith(k9.a_2 duration, String pattern);
}
