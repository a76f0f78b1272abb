package app.detection;

public final class TimedItem {
    public final long id;
    public final String label;
    public boolean loaded;
    public boolean enabled;

    public TimedItem(long id, String label, boolean enabled) {
        this.id = id;
        this.label = label;
        // loaded always starts false, whatever the caller passes.
        this.loaded = false;
        this.enabled = enabled;
    }
}
