package com.welvotor.khatabook.Model;

/**
 * One customer row of the dashboard; key is the stored child key, the 10 digit number followed by
 * the name.
 */
public class Customermodal {
    public String name, number, key;

    public Customermodal(String name, String number, String key) {
        this.name = name;
        this.number = number;
        this.key = key;
    }
}
