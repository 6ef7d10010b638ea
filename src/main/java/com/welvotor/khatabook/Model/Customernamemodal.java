package com.welvotor.khatabook.Model;

/**
 * What is stored under a new customer: only its name, so the ledger finds no transaction there.
 */
public class Customernamemodal {
    public String name;

    public Customernamemodal(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
