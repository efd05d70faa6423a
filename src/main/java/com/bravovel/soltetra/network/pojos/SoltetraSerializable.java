package com.bravovel.soltetra.network.pojos;

/**Marks classes which will be serialized and sent to the Soltetra server.*/
public interface SoltetraSerializable
{
    /**Prefix that names the message type.*/
    String getPrefixName();
}
