package app.detection;

public final class TimedItem {
    public final long id;
    public final String label;
    public boolean selected;
    public boolean enabled;

    public TimedItem(long id, String label, boolean enabled) {
        this.id = id;
        this.label = label;
        // selected always starts false, whatever the caller passes.
        this.selected = false;
        this.enabled = enabled;
    }
}
