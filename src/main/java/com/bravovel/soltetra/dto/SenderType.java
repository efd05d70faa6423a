/*
 * Maps sender kinds to stored string names; getTypeByName reverses this.
 */
package com.bravovel.soltetra.dto;

public enum SenderType {
    USER("QUESTION"),
    SYSTEM("TECHNICAL"),
    OTHER("other");

    SenderType(String name) {
        this.name = name;
    }

    private final String name;

    public String getName() {
        return name;
    }

    /**
     * Matches the stored name case-sensitively: "QUESTION" gives USER, while "USER", null or
     * anything unknown gives OTHER.
     */
    public static SenderType getTypeByName(String name) {
        for(SenderType type : SenderType.values()) {
            if (type.getName().equals(name)) {
                return type;
            }
        }
        return OTHER;
    }
}
