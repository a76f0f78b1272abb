package app.detection;

import java.util.ArrayList;
import java.util.List;

public final class OrderDetailData {
    public final List doneItems;
    public final Integer id;
    public final List items;
    public final List notes;
    public final String name;
    public final List pendingItems;
    public final List tags;

    /**
     * items, tags and notes are stored as passed, without copying. pendingItems and doneItems
     * start empty.
     */
    public OrderDetailData(Integer id, String name, ArrayList items, ArrayList tags, ArrayList notes) {
        this.id = id;
        this.name = name;
        this.items = items;
        this.tags = tags;
        this.notes = notes;
        this.pendingItems = new ArrayList();
        this.doneItems = new ArrayList();
    }
}
