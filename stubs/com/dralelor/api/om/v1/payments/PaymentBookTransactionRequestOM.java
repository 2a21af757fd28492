// Stand-in for the platform's book transaction request record: the guids, date, mode, type and transactions of a booking.
package com.dralelor.api.om.v1.payments;

import org.joda.time.DateTime;

public interface PaymentBookTransactionRequestOM
{
    enum ProcessorModeEnum
    {
        LIVE,
        TEST
    }

    enum TransactionTypeEnum
    {
        CAPTURE,
        CANCEL_AUTHORIZATION,
        REFUND,
        VOID_PAYMENT
    }

    String getCustomerGuid();
    void setCustomerGuid(String customerGuid);
    String getInvoiceGuid();
    void setInvoiceGuid(String invoiceGuid);
    String getOrderGuid();
    void setOrderGuid(String orderGuid);
    String getPaymentAccountGuid();
    void setPaymentAccountGuid(String paymentAccountGuid);
    DateTime getPaymentDate();
    void setPaymentDate(DateTime paymentDate);
    String getPaymentGuid();
    void setPaymentGuid(String paymentGuid);
    String getProcessorInstanceGuid();
    void setProcessorInstanceGuid(String processorInstanceGuid);
    ProcessorModeEnum getProcessorMode();
    void setProcessorMode(ProcessorModeEnum processorMode);
    PaymentRequestTransactionOM getRequestTransaction();
    void setRequestTransaction(PaymentRequestTransactionOM requestTransaction);
    PaymentResponseTransactionOM getResponseTransaction();
    void setResponseTransaction(PaymentResponseTransactionOM responseTransaction);
    Boolean getRetainFailedPayment();
    void setRetainFailedPayment(Boolean retainFailedPayment);
    String getShippingOrderGuid();
    void setShippingOrderGuid(String shippingOrderGuid);
    Boolean getSuppressDuplicateCheck();
    void setSuppressDuplicateCheck(Boolean suppressDuplicateCheck);
    TransactionTypeEnum getTransactionType();
    void setTransactionType(TransactionTypeEnum transactionType);
}
