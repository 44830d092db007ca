/*
 * Contract for choosing a pattern for a duration and filling it in.
 */
package app.time.pretty;

public interface FormatRenderer {
    String resolvePattern(org.ocpsoft.prettytime.Duration duration);

    String formatWith(org.ocpsoft.prettytime.Duration duration, String pattern);
}
