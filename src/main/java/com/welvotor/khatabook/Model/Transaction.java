package com.welvotor.khatabook.Model;

/**
 * One ledger entry. Amounts are whole numbers kept as text, "0" on the empty side. The getters
 * name the children it is stored under; key is the entry's child key once loaded.
 */
public class Transaction {
    public String got, reason, date, gave, image, key;

    public Transaction(String got, String reason, String date, String gave) {
        this.got = got;
        this.reason = reason;
        this.date = date;
        this.gave = gave;
    }

    public Transaction(String got, String reason, String date, String gave, String image, String key) {
        this(got, reason, date, gave);
        this.image = image;
        this.key = key;
    }

    public String getGot() {
        return got;
    }

    public String getReason() {
        return reason;
    }

    public String getDate() {
        return date;
    }

    public String getGave() {
        return gave;
    }
}
