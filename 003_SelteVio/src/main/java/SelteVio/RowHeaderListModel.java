package SelteVio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * The mixer's row names (its outputs): 8 rows to start, renamed and resized by MixMatrix. A row
 * past the current size keeps the name it is given for when the size grows again.
 */
public class RowHeaderListModel extends AbstractListModel<String> {
    private static final long serialVersionUID = 1L;
    private final List<String> names = new ArrayList<>();
    private int size;

    public RowHeaderListModel() {
        setSize(8);
    }

    public int getSize() {
        return size;
    }

    public String getElementAt(int index) {
        return index < names.size() ? names.get(index) : "";
    }

    public void setElementAt(int index, String name) {
        while (names.size() <= index)
            names.add("");
        names.set(index, name);
        if (index < size)
            fireContentsChanged(this, index, index);
    }

    public void setSize(int newSize) {
        int old = size;
        size = newSize;
        if (size > old)
            fireIntervalAdded(this, old, size - 1);
        else if (size < old)
            fireIntervalRemoved(this, size, old - 1);
    }
}
