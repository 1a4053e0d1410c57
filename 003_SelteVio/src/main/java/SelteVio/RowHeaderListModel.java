package SelteVio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/** The mixer's row names (its outputs): 8 rows to start, renamed and resized by MixMatrix. */
public class RowHeaderListModel extends AbstractListModel<String> {
    private static final long serialVersionUID = 1L;
    private final List<String> rows = new ArrayList<>();

    public RowHeaderListModel() {
        setSize(8);
    }

    public int getSize() {
        return rows.size();
    }

    public String getElementAt(int index) {
        return rows.get(index);
    }

    public void setElementAt(int index, String name) {
        rows.set(index, name);
        fireContentsChanged(this, index, index);
    }

    public void setSize(int size) {
        int old = rows.size();
        while (rows.size() < size)
            rows.add("");
        while (rows.size() > size)
            rows.remove(rows.size() - 1);
        if (size > old)
            fireIntervalAdded(this, old, size - 1);
        else if (size < old)
            fireIntervalRemoved(this, size, old - 1);
    }
}
