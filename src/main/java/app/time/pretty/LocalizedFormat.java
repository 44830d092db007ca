/*
 * Contract for producing a TYPE value adapted to a given locale.
 */
package app.time.pretty;

import java.util.Locale;

public interface LocalizedFormat<TYPE> {
    TYPE localize(Locale locale);
}
