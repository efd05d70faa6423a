/*
 * Immutable value pairing an astrologer selection type with an optional astrologer ID. The private
 * constructor means instances come only from the three factories, and each factory fixes the type.
 */
package com.bravovel.soltetra.dto;

import com.bravovel.soltetra.fragment.AstrologerSelectionType;

public final class ChosenAstrologerDTO {
    private final AstrologerSelectionType astrologerSelectionType;
    /**
     * Non-null only when newFavorite was given a non-null ID; newAnyone and newNotAvailable always
     * store null here, so check the type before using it.
     */
    private final Long astrologerID;

    public static ChosenAstrologerDTO newFavorite(Long astrologerID){
        return new ChosenAstrologerDTO(AstrologerSelectionType.FAVORITE, astrologerID);
    }

    public static ChosenAstrologerDTO newAnyone(){
        return new ChosenAstrologerDTO(AstrologerSelectionType.ANYONE, null);
    }

    public static ChosenAstrologerDTO newNotAvailable(){
        return new ChosenAstrologerDTO(AstrologerSelectionType.NOT_AVAILABLE, null);
    }

    private ChosenAstrologerDTO(final AstrologerSelectionType AstrologerSelectionType,
                                final Long astrologerID) {
        this.astrologerSelectionType = AstrologerSelectionType;
        this.astrologerID = astrologerID;
    }

    public AstrologerSelectionType getAstrologerSelectionType() {
        return this.astrologerSelectionType;
    }

    public Long getAstrologerID() {
        return this.astrologerID;
    }


}
