/*
 * Pairs a request DTO with the "yod."-prefixed JSON name it is wrapped under.
 */
package com.bravovel.soltetra.network.pojos;

public class GsonWrapper  {

    private SoltetraSerializable innerRequestDto;

    public GsonWrapper(SoltetraSerializable requestDtoGeneric) {
        setInnerRequestDto(requestDtoGeneric);
    }

    public SoltetraSerializable getInnerRequestDto() {
        return innerRequestDto;
    }

    public void setInnerRequestDto(SoltetraSerializable innerRequestDto) {
        this.innerRequestDto = innerRequestDto;
    }

    /**
     * Builds the name from the DTO's prefix, e.g. a CreateAccountDto gives "yod.ModifyProfile";
     * the inner DTO must be non-null.
     */
    public String getWrappedJsonName(){
        return "yod.".concat(innerRequestDto.getPrefixName());
    }
}
