// Stand-in for the platform's payment transaction response record: the ids, time, total, result and idempotent status of a response.
package com.dralelor.api.om.link.payment;

import java.math.BigDecimal;

public interface PaymentTransactionResponseLP
{
    enum IdempotentStatusEnum
    {
        NEW,
        DUPLICATE
    }

    String getDateTime();
    void setDateTime(String dateTime);
    String getIdempotentId();
    void setIdempotentId(String idempotentId);
    IdempotentStatusEnum getIdempotentStatus();
    void setIdempotentStatus(IdempotentStatusEnum idempotentStatus);
    ResponseResultLP getResult();
    void setResult(ResponseResultLP result);
    String getTransactionId();
    void setTransactionId(String transactionId);
    BigDecimal getTransactionTotal();
    void setTransactionTotal(BigDecimal transactionTotal);
}
