/*
 * Groups one log entry: its PhotoKind, a nullable Long index, a description and an editable
 * logText that starts empty. Each instance gets its own five empty ArrayLists, for photos, names,
 * remarks, descriptions and uploads, so no two entries share a list. isTrace is true only when
 * kind is PhotoKind.TRACE.
 */
package app.detection;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class LogEntry {
    public final PhotoKind kind;
    public final Long index;
    public final String description;
    public String logText;
    public final List<Bitmap> photos;
    public final List<String> photoNames;
    public final List<String> photoRemarks;
    public final List<String> photoDescriptions;
    public final List<OrderDetailData> uploads;

    public LogEntry(PhotoKind kind, Long index, String description) {
        this.kind = kind;
        this.index = index;
        this.description = description;
        this.logText = "";
        this.photos = new ArrayList<>();
        this.photoNames = new ArrayList<>();
        this.photoRemarks = new ArrayList<>();
        this.photoDescriptions = new ArrayList<>();
        this.uploads = new ArrayList<>();
    }

    public final boolean isTrace() {
        return this.kind == PhotoKind.TRACE;
    }
}
