/*
 * Holds a profile's free question count, loyalty flag and id as plain get/set properties; setters
 * store values as given, with no validation.
 */
package com.bravovel.soltetra.network.pojos;

public class Profile {
    private int numberOfFreeQuestions;
    private boolean loyal;
    private String id;

    public int getNumberOfFreeQuestions() {
        return numberOfFreeQuestions;
    }

    public void setNumberOfFreeQuestions(int numberOfFreeQuestions) {
        this.numberOfFreeQuestions = numberOfFreeQuestions;
    }

    public boolean isLoyal() {
        return loyal;
    }

    public void setLoyal(boolean loyal) {
        this.loyal = loyal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
