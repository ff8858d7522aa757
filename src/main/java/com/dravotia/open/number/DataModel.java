package com.dravotia.open.number;

/**
 * One saved phone number from the "whats" table.
 */
public class DataModel {
    String phone;

    /**
     * Keeps the number exactly as given, with no trimming or checks.
     */
    public DataModel(String phone) {
        this.phone = phone;
    }

    // CustomAdapter's rows show this text.
    @Override
    public String toString() {
        return phone;
    }
}
