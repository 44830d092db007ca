/*
 * Turns a date into relative-time text in two steps. approximateDuration measures the date against
 * now and picks the best-fitting registered unit, and format looks up that unit's renderer to
 * build the text. The constructor registers twelve units, each paired with a ResourcesTimeFormat
 * in the shared formats map, then pushes the chosen locale to units and renderers. A size-ordered
 * unit list is cached in sortedFormats; it is cleared on every registration and rebuilt on the
 * next approximateDuration call.
 */
package app.time.pretty;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.ocpsoft.prettytime.Duration;
import org.ocpsoft.prettytime.LocaleAware;
import org.ocpsoft.prettytime.TimeFormat;
import org.ocpsoft.prettytime.TimeUnit;
import org.ocpsoft.prettytime.impl.DurationImpl;
import org.ocpsoft.prettytime.impl.ResourcesTimeFormat;
import org.ocpsoft.prettytime.impl.ResourcesTimeUnit;
import org.ocpsoft.prettytime.units.Century;
import org.ocpsoft.prettytime.units.Day;
import org.ocpsoft.prettytime.units.Decade;
import org.ocpsoft.prettytime.units.Hour;
import org.ocpsoft.prettytime.units.JustNow;
import org.ocpsoft.prettytime.units.Millennium;
import org.ocpsoft.prettytime.units.Millisecond;
import org.ocpsoft.prettytime.units.Minute;
import org.ocpsoft.prettytime.units.Month;
import org.ocpsoft.prettytime.units.Second;
import org.ocpsoft.prettytime.units.Week;
import org.ocpsoft.prettytime.units.Year;

public class PrettyTime {

    public volatile Locale locale;
    public final Map<TimeUnit, TimeFormat> formats;
    public String reference;
    /**
     * Null means the cache must be rebuilt from the keys of formats, ordered by milliseconds per
     * unit.
     */
    public volatile List<TimeUnit> sortedFormats;

    public PrettyTime(Locale locale) {
        // A non-null default is set before any register call, because register hands this locale
        // to each new unit and renderer.
        this.locale = Locale.getDefault();
        this.formats = new ConcurrentHashMap<>();
        this.reference = null;
        this.register(new JustNow());
        this.register(new Millisecond());
        this.register(new Second());
        this.register(new Minute());
        this.register(new Hour());
        this.register(new Day());
        this.register(new Week());
        this.register(new Month());
        this.register(new Year());
        this.register(new Decade());
        this.register(new Century());
        this.register(new Millennium());
        if (locale == null) {
            locale = Locale.getDefault();
        }

        this.locale = locale;

        Iterator iterator;
        TimeUnit unit;
        // Units registered above received the default locale, so both loops reapply the requested
        // one.
        for (iterator = this.formats.keySet().iterator(); iterator.hasNext(); ) {
            unit = (TimeUnit) iterator.next();
            if (unit instanceof LocaleAware) {
                ((LocaleAware) unit).setLocale(locale);
            }
        }

        for (iterator = this.formats.values().iterator(); iterator.hasNext(); ) {
            TimeFormat renderer = (TimeFormat) iterator.next();
            if (renderer instanceof LocaleAware) {
                ((LocaleAware) renderer).setLocale(locale);
            }
        }

        this.sortedFormats = null;
    }

    public final void register(ResourcesTimeUnit definition) {
        // The renderer gets the current reference, which is still null during construction.
        ResourcesTimeFormat renderer = new ResourcesTimeFormat(definition, this.reference);
        this.sortedFormats = null;
        // The unit object is the key, so registering the same unit instance again replaces its
        // renderer.
        this.formats.put(definition, renderer);
        if (definition instanceof LocaleAware) {
            ((LocaleAware) definition).setLocale(this.locale);
        }

        renderer.setLocale(this.locale);
    }

    public Duration approximateDuration(Date t) {
        // A null date means now, which yields a difference of about zero.
        if (t == null) {
            t = new Date();
        }

        Instant ref = Instant.now();
        long difference = t.getTime() - ref.toEpochMilli();
        // A zero difference becomes 1, so an exact match counts as one millisecond in the future
        // and keeps a sign for the quantity.
        if (difference == 0L) {
            difference = 1L;
        }

        long absoluteDifference = Math.abs(difference);
        if (this.sortedFormats == null) {
            ArrayList formatList = new ArrayList<>(this.formats.keySet());
            Collections.sort(formatList, Comparator.comparing(TimeUnit::getMillisPerUnit));
            this.sortedFormats = Collections.unmodifiableList(formatList);
        }

        List<TimeUnit> units = this.sortedFormats;
        DurationImpl duration = new DurationImpl();

        // takes the first unit whose range covers the difference, or the last unit
        for (int i = 0; i < units.size(); ++i) {
            TimeUnit unit = units.get(i);
            long millisPerUnit = Math.abs(unit.getMillisPerUnit());
            long maxUnits = Math.abs(unit.getMaxQuantity());
            boolean isLastUnit = i == units.size() - 1;
            // A unit without a maximum gets one from how many of it fit into the next larger unit;
            // for example, 1000 ms followed by 60000 ms gives a limit of 60.
            if (0L == maxUnits && !isLastUnit) {
                maxUnits = units.get(i + 1).getMillisPerUnit() / unit.getMillisPerUnit();
            }

            long mergeBoundery = maxUnits * millisPerUnit;
            // The last unit is always taken, so the duration has a unit whenever at least one unit
            // is registered.
            if (mergeBoundery > absoluteDifference || isLastUnit) {
                duration.setUnit(unit);
                // A difference shorter than one unit still reports a quantity of 1 or -1,
                // following the sign of the difference, with no remainder.
                if (millisPerUnit > absoluteDifference) {
                    duration.setQuantity(0L > difference ? -1L : 1L);
                    duration.setDelta(0L);
                } else {
                    // Integer division truncates toward zero and the remainder goes to delta; for
                    // example, 90000 ms with a 60000 ms unit gives quantity 1 and delta 30000.
                    duration.setQuantity(difference / millisPerUnit);
                    duration.setDelta(difference - duration.getQuantity() * millisPerUnit);
                }
                break;
            }
        }

        return duration;
    }

    public String format(Duration duration) {

        TimeFormat renderer = null;
        // The unit must be registered here. Otherwise the renderer stays null and format
        // throws NullPointerException.
        if (duration.getUnit() != null && this.formats.get(duration.getUnit()) != null) {
            renderer = this.formats.get(duration.getUnit());
        }
        // The text from format is passed to decorate together with the duration, and decorate's
        // result is what the caller receives.
        String pattern = renderer.format(duration);
        String formatted = renderer.decorate(duration, pattern);
        return formatted;
    }

    @Override
    public String toString() {
        return "PrettyTime [reference=" + this.reference + ", locale=" + this.locale + "]";
    }
}
