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

import app.time.pretty.e_2;
import l9.b_2;
import l9.f_2;
import l9.g_2;
import l9.h_2;
import l9.i_2;
import l9.j_2;
import l9.k_2;
import l9.l_2;

public class PrettyTime {

    public volatile Locale locale;
    public final Map<e_2, FormatRenderer> formats;
    public String reference;
    public volatile List<e_2> sortedFormats;

    public PrettyTime(Locale locale) {
        // This is set before the registrations because register() localizes each renderer with
        // this.locale. The argument only takes effect after the loops below.
        this.locale = Locale.getDefault();
        this.formats = new ConcurrentHashMap<>();
        this.reference = null;
        this.register(new l9.e_2());
        this.register(new g_2());
        this.register(new j_2());
        this.register(new h_2());
        this.register(new l9.d_2());
        this.register(new b_2());
        this.register(new k_2());
        this.register(new i_2());
        this.register(new l_2());
        this.register(new l9.c_2());
        this.register(new l9.a_2());
        this.register(new f_2());
        // A null argument falls back to the default locale.
        if (locale == null) {
            locale = Locale.getDefault();
        }

        this.locale = locale;

        Iterator iterator;
        e_2 unit;
        // This localizes everything again with the chosen locale, since each item registered above
        // was localized with the default.
        for (iterator = this.formats.keySet().iterator(); iterator.hasNext(); ) {
            unit = (e_2) iterator.next();
            if (unit instanceof LocalizedFormat) {
                ((LocalizedFormat) unit).localize(locale);
            }
        }

        for (iterator = this.formats.values().iterator(); iterator.hasNext(); ) {
            FormatRenderer renderer = (FormatRenderer) iterator.next();
            if (renderer instanceof LocalizedFormat) {
                ((LocalizedFormat) renderer).localize(locale);
            }
        }

        this.sortedFormats = null;
    }

    public final void register(k9.c_2 definition) {
        k9.b_2 renderer = new k9.b_2(definition, this.reference);
        // This clears the sorted cache so the next approximateDuration sorts again and includes
        // this unit. Registering the same definition again replaces its renderer.
        this.sortedFormats = null;
        this.formats.put(definition, renderer);
        if (definition instanceof LocalizedFormat) {
            ((LocalizedFormat) definition).localize(this.locale);
        }

        renderer.l(this.locale);
    }

    /**
     * A null date means now. A positive difference means t is in the future.
     */
    public k9.a_2 approximateDuration(Date t) {
        if (t == null) {
            t = new Date();
        }

        Instant ref = Instant.now();
        long difference = t.getTime() - ref.toEpochMilli();
        // A zero difference is counted as 1 ms in the future.
        if (difference == 0L) {
            difference = 1L;
        }

        long absoluteDifference = Math.abs(difference);
        if (this.sortedFormats == null) {
            ArrayList formatList = new ArrayList<>(this.formats.keySet());
            // Units are sorted from the smallest millisecond size to the largest.
            Collections.sort(formatList, Comparator.comparing(e_2::b));
            this.sortedFormats = Collections.unmodifiableList(formatList);
        }

        List<e_2> units = this.sortedFormats;
        k9.a_2 duration = new k9.a_2();

        // takes the first unit whose range covers the difference, or the last unit
        for (int i = 0; i < units.size(); ++i) {
            e_2 unit = units.get(i);
            long millisPerUnit = Math.abs(unit.b());
            long maxUnits = Math.abs(unit.a());
            boolean isLastUnit = i == units.size() - 1;
            // A maximum of 0 means the limit comes from the next unit. For example, with a next
            // size of 60000 and this size of 1000, maxUnits is 60.
            if (0L == maxUnits && !isLastUnit) {
                maxUnits = units.get(i + 1).b() / unit.b();
            }

            long mergeBoundery = maxUnits * millisPerUnit;
            // With maxUnits 60 and a size of 1000, any difference under 60000 ms picks this unit.
            // The last unit always matches, and with no units c stays null.
            if (mergeBoundery > absoluteDifference || isLastUnit) {
                duration.c = unit;
                // A difference smaller than one unit gives a quantity of 1 or -1 and a remainder
                // of 0.
                if (millisPerUnit > absoluteDifference) {
                    duration.a = 0L > difference ? -1L : 1L;
                    duration.b = 0L;
                } else {
                    // Division truncates toward zero. For example, -150000 over 60000 gives a = -2
                    // and b = -30000.
                    duration.a = difference / millisPerUnit;
                    duration.b = difference - duration.a * millisPerUnit;
                }
                break;
            }
        }

        return duration;
    }

    public String format(k9.a_2 duration) {

        FormatRenderer renderer = null;
        // The unit must be registered here. Otherwise the renderer stays null and resolvePattern
        // throws NullPointerException.
        if (duration.c != null && this.formats.get(duration.c) != null) {
            renderer = this.formats.get(duration.c);
        }
        String pattern = renderer.resolvePattern(duration);
        String formatted = renderer.formatWith(duration, pattern);
        return formatted;
    }

    @Override
    public String toString() {
        return "PrettyTime [reference=" + null + ", locale=" + this.locale + "]";
    }
}
