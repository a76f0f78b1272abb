/*
 * Holds an order detail's id and name, plus the item, tag and note lists given to the constructor,
 * which are stored as passed rather than copied. pendingItems and doneItems start as new empty
 * lists, one pair per instance.
 */
package app.detection;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class OrderDetailData {
    public final List<String> doneItems;
    public final Integer id;
    public final List<TimedItem> items;
    public final List<String> notes;
    public final String name;
    public final List<Bitmap> pendingItems;
    public final List<String> tags;

    public OrderDetailData(Integer id, String name, List<TimedItem> items, List<String> tags, List<String> notes) {
        this.id = id;
        this.name = name;
        this.items = items;
        this.tags = tags;
        this.notes = notes;
        this.pendingItems = new ArrayList<>();
        this.doneItems = new ArrayList<>();
    }
}
