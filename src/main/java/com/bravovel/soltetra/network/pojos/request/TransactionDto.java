/*
 * Outgoing message, prefix Transaction, holding one store transaction's payment date, store
 * product id and original transaction id as strings. It has setters only, and fields left unset
 * stay null.
 */
package com.bravovel.soltetra.network.pojos.request;

import com.bravovel.soltetra.network.pojos.SoltetraSerializable;

import java.io.Serializable;

public class TransactionDto implements SoltetraSerializable, Serializable
{
    private String paymentDate;
    /**
     * These three fields also appear on PurchaseOfferDto, which sends them with full purchase
     * details.
     */
    private String storeProductId;
    private String originalTransactionId;

    public void setPaymentDate(String paymentDate)
    {
        this.paymentDate = paymentDate;
    }

    public void setStoreProductId(String storeProductId)
    {
        this.storeProductId = storeProductId;
    }

    public void setOriginalTransactionId(String originalTransactionId)
    {
        this.originalTransactionId = originalTransactionId;
    }

    @Override
    public String getPrefixName()
    {
        return "Transaction";
    }
}
