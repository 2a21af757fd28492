package dw.om.payments;

import com.dralelor.api.om.v1.payments.PaymentBookTransactionRequestOM;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

import dw.om.common.PaymentProcessorModeEnum;
import dw.om.common.PaymentTransactionTypeEnum;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Script-facing adapter over a PaymentBookTransactionRequestOM record, exposed as
 * "PaymentBookTransactionRequest" under the OM_SCRIPTAPI_V1 feature. String and Boolean fields
 * pass straight through; dates, enums and nested objects are converted on each call, so the record
 * is the single source of truth.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "PaymentBookTransactionRequest")
public class PaymentBookTransactionRequest
    extends
        Adapter2<PaymentBookTransactionRequestOM, PaymentBookTransactionRequest.Factory>
{

    /**
     * Looked up from the bean container on demand so the public constructor and the nested-object
     * getters can reach the injected child factories.
     */
    private static final BeanRef<Factory> factoryRef = new BeanRef<Factory>( Factory.class );

    @SuppressWarnings( "synthetic-access" )
    public static class Factory
        extends
            SimpleAdapterFactory<PaymentBookTransactionRequest, PaymentBookTransactionRequestOM>
    {

        /**
         * Needed by getRequestTransaction to wrap the nested request record.
         */
        @Autowired
        private dw.om.payments.PaymentRequestTransaction.Factory paymentRequestTransactionFactory;
        /**
         * Needed by getResponseTransaction to wrap the nested response record.
         */
        @Autowired
        private dw.om.payments.PaymentResponseTransaction.Factory paymentResponseTransactionFactory;

        dw.om.payments.PaymentRequestTransaction.Factory __PaymentRequestTransactionFactory()
        {
            return paymentRequestTransactionFactory;
        }

        dw.om.payments.PaymentResponseTransaction.Factory __PaymentResponseTransactionFactory()
        {
            return paymentResponseTransactionFactory;
        }

        @Override
        public PaymentBookTransactionRequest ctor( PaymentBookTransactionRequestOM iobj )
        {
            return new PaymentBookTransactionRequest( this, iobj );
        }
    }

    /**
     * Wraps an existing record without copying it; writes through this adapter change that record.
     */
    private PaymentBookTransactionRequest( Factory factory, PaymentBookTransactionRequestOM iobj )
    {
        super( factory, iobj );
    }

    public PaymentBookTransactionRequest()
    {
        // Starts from a new, empty record, so every getter returns null until its setter is
        // called.
        super( factoryRef.get(), Records.newRecord( PaymentBookTransactionRequestOM.class ) );
    }

    /**
     * getter method for CustomerGuid
     * 
     * @return string CustomerGuid
     */
    public String getCustomerGuid()
    {
        return ( __impl().getCustomerGuid() );
    }

    /**
     * setter method for CustomerGuid
     * 
     * @param customer_guid
     */
    public void setCustomerGuid( String customer_guid )
    {
        __impl().setCustomerGuid( customer_guid );
    }

    /**
     * getter method for InvoiceGuid
     * 
     * @return string InvoiceGuid
     */
    public String getInvoiceGuid()
    {
        return ( __impl().getInvoiceGuid() );
    }

    /**
     * setter method for InvoiceGuid
     * 
     * @param invoice_guid
     */
    public void setInvoiceGuid( String invoice_guid )
    {
        __impl().setInvoiceGuid( invoice_guid );
    }

    /**
     * getter method for OrderGuid
     * 
     * @return string OrderGuid
     */
    public String getOrderGuid()
    {
        return ( __impl().getOrderGuid() );
    }

    /**
     * setter method for OrderGuid
     * 
     * @param order_guid
     */
    public void setOrderGuid( String order_guid )
    {
        __impl().setOrderGuid( order_guid );
    }

    /**
     * getter method for PaymentAccountGuid
     * 
     * @return string PaymentAccountGuid
     */
    public String getPaymentAccountGuid()
    {
        return ( __impl().getPaymentAccountGuid() );
    }

    /**
     * setter method for PaymentAccountGuid
     * 
     * @param payment_account_guid
     */
    public void setPaymentAccountGuid( String payment_account_guid )
    {
        __impl().setPaymentAccountGuid( payment_account_guid );
    }

    /**
     * getter method for PaymentDate
     * 
     * @return date PaymentDate
     */
    public Date getPaymentDate()
    {
        // The record stores a Joda DateTime; this converts it to a java.util.Date on every call,
        // so the returned Date is a new object and changing it does not alter the record. An unset
        // date stays null instead of failing on the conversion.
        return ( __impl().getPaymentDate() == null ? null
                        : __impl().getPaymentDate().toDate() );
    }

    /**
     * setter method for PaymentDate
     * 
     * @param payment_date
     */
    public void setPaymentDate( Date payment_date )
    {
        __impl().setPaymentDate( payment_date == null ? null : new org.joda.time.DateTime(
                        payment_date ) );
    }

    /**
     * getter method for PaymentGuid
     * 
     * @return string PaymentGuid
     */
    public String getPaymentGuid()
    {
        return ( __impl().getPaymentGuid() );
    }

    /**
     * setter method for PaymentGuid
     * 
     * @param payment_guid
     */
    public void setPaymentGuid( String payment_guid )
    {
        __impl().setPaymentGuid( payment_guid );
    }

    /**
     * getter method for ProcessorInstanceGuid
     * 
     * @return string ProcessorInstanceGuid
     */
    public String getProcessorInstanceGuid()
    {
        return ( __impl().getProcessorInstanceGuid() );
    }

    /**
     * setter method for ProcessorInstanceGuid
     * 
     * @param processor_instance_guid
     */
    public void setProcessorInstanceGuid( String processor_instance_guid )
    {
        __impl().setProcessorInstanceGuid( processor_instance_guid );
    }

    /**
     * getter method for RequestTransaction
     * 
     * @return object PaymentRequestTransaction
     */
    public PaymentRequestTransaction getRequestTransaction()
    {
        // Each call wraps the current nested record again, so the wrapper returned reflects
        // whatever record is stored at that moment.
        return ( factoryRef.get().__PaymentRequestTransactionFactory().wrap(
                        __impl().getRequestTransaction() ) );
    }

    /**
     * setter method for RequestTransaction
     * 
     * @param request_transaction
     */
    public void setRequestTransaction( PaymentRequestTransaction request_transaction )
    {
        // Stores the underlying OM record of the given transaction; null clears the field.
        com.dralelor.api.om.v1.payments.PaymentRequestTransactionOM _item_ = request_transaction == null ? null
                        : request_transaction.__impl();
        __impl().setRequestTransaction( _item_ );
    }

    /**
     * getter method for ResponseTransaction
     * 
     * @return object PaymentResponseTransaction
     */
    public PaymentResponseTransaction getResponseTransaction()
    {
        return ( factoryRef.get().__PaymentResponseTransactionFactory().wrap(
                        __impl().getResponseTransaction() ) );
    }

    /**
     * setter method for ResponseTransaction
     * 
     * @param response_transaction
     */
    public void setResponseTransaction( PaymentResponseTransaction response_transaction )
    {
        // Stores the underlying OM record of the given transaction; null clears the field.
        com.dralelor.api.om.v1.payments.PaymentResponseTransactionOM _item_ = response_transaction == null ? null
                        : response_transaction.__impl();
        __impl().setResponseTransaction( _item_ );
    }

    /**
     * getter method for RetainFailedPayment
     * 
     * @return boolean RetainFailedPayment
     */
    public Boolean getRetainFailedPayment()
    {
        // Returns the boxed value as stored, so an unset flag comes back as null rather than
        // false.
        return ( __impl().getRetainFailedPayment() );
    }

    /**
     * setter method for RetainFailedPayment
     * 
     * @param retain_failed_payment
     */
    public void setRetainFailedPayment( Boolean retain_failed_payment )
    {
        __impl().setRetainFailedPayment( retain_failed_payment );
    }

    /**
     * getter method for ShippingOrderGuid
     * 
     * @return string ShippingOrderGuid
     */
    public String getShippingOrderGuid()
    {
        return ( __impl().getShippingOrderGuid() );
    }

    /**
     * setter method for ShippingOrderGuid
     * 
     * @param shipping_order_guid
     */
    public void setShippingOrderGuid( String shipping_order_guid )
    {
        __impl().setShippingOrderGuid( shipping_order_guid );
    }

    /**
     * getter method for SuppressDuplicateCheck
     * 
     * @return boolean SuppressDuplicateCheck
     */
    public Boolean getSuppressDuplicateCheck()
    {
        // Returns the boxed value as stored, so an unset flag comes back as null rather than
        // false.
        return ( __impl().getSuppressDuplicateCheck() );
    }

    /**
     * setter method for SuppressDuplicateCheck
     * 
     * @param suppress_duplicate_check
     */
    public void setSuppressDuplicateCheck( Boolean suppress_duplicate_check )
    {
        __impl().setSuppressDuplicateCheck( suppress_duplicate_check );
    }

    /**
     * getter method for ProcessorMode
     * 
     * @return enum PaymentProcessorModeEnum
     */
    public PaymentProcessorModeEnum getProcessorMode()
    {
        // The record and script enums are separate types linked only by constant name. Renaming a
        // constant on one side without the other breaks this mapping.
        return ( __impl().getProcessorMode() == null ? null
                        : PaymentProcessorModeEnum.__valueOf( __impl().getProcessorMode().name() ) );
    }

    /**
     * setter method for ProcessorMode
     * 
     * @param processor_mode
     */
    public void setProcessorMode( PaymentProcessorModeEnum processor_mode )
    {
        __impl().setProcessorMode( processor_mode == null ? null
                        : PaymentBookTransactionRequestOM.ProcessorModeEnum.valueOf( processor_mode.toString() ) );
    }

    /**
     * getter method for TransactionType
     * 
     * @return enum PaymentTransactionTypeEnum
     */
    public PaymentTransactionTypeEnum getTransactionType()
    {
        // Maps by constant name, so the script enum must hold a constant for every name the record
        // enum can return.
        return ( __impl().getTransactionType() == null ? null
                        : PaymentTransactionTypeEnum.__valueOf( __impl().getTransactionType()
                                        .name() ) );
    }

    /**
     * setter method for TransactionType
     * 
     * @param transaction_type
     */
    public void setTransactionType( PaymentTransactionTypeEnum transaction_type )
    {
        __impl().setTransactionType( transaction_type == null ? null
                        : PaymentBookTransactionRequestOM.TransactionTypeEnum.valueOf( transaction_type.toString() ) );
    }
}
