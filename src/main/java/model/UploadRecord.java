/*
 * Plain mutable holder with public fields: text starts empty, lastModified starts at -1 and items
 * starts as an empty list, while the other fields begin null or zero.
 */
package model;

import com.instabug.library.model.State;

import java.util.ArrayList;

public final class UploadRecord {
    public String type;
    public int attempts;
    public String text = "";
    public String mimeType;
    public String description;
    public long lastModified = -1;
    public String filePath;
    public ArrayList items = new ArrayList();
    public int count = 0;
    public String sessionId;
    public State state;
}
