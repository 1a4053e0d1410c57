package SelteVio;

import java.util.Comparator;

/**
 * Orders DuganUI's detected units by unit name (ignoring case), then by IP
 * address and MAC address, so that two different units never compare equal.
 */
public class DetectedComparator implements Comparator<Detected> {
    public int compare(Detected a, Detected b) {
        int c = String.CASE_INSENSITIVE_ORDER.compare(a.getUnitName(), b.getUnitName());
        if (c == 0)
            c = a.getIP().compareTo(b.getIP());
        if (c == 0)
            c = a.getMAC().compareTo(b.getMAC());
        return c;
    }
}
