/*
 * Holds one row of data: an int kind plus four strings, all public and mutable, set together by
 * the constructor.
 */
package app.ads;

public class RowData {
    public int kind;
    public String label, value, note, payload;
    public RowData(int kind,
                   String label,
                   String value,
                   String note,
                   String payload) {
        this.kind = kind;
        this.label = label;
        this.value = value;
        this.note = note;
        this.payload = payload;
    }
}
