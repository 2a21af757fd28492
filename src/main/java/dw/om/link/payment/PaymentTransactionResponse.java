package dw.om.link.payment;

import com.dralelor.api.om.link.payment.PaymentTransactionResponseLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.script.capi.adapter.Adapter;
import com.dralelor.core.script.capi.adapter.GenericAdapterFactory;
import com.dralelor.kernel.spring.BeanRef;

import dw.object.SimpleExtensible;
import dw.util.Decimal;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The PaymentTransactionResponse object represents the response for a supported payment transaction operation.
 */
 @OMVersion(name="PaymentTransactionResponse", useIf = OMFeatures.OM_SCRIPTAPI_V1)
public abstract class PaymentTransactionResponse<T extends com.dralelor.api.om.link.payment.PaymentTransactionResponseLP, F extends PaymentTransactionResponse.AbstractFactory<?,?>> extends dw.object.SimpleExtensible<T, F> {

    /**
    * The abstract factory for a {@link PaymentTransactionResponse} object.
    */
    public static abstract class AbstractFactory<T extends Adapter<S>, S> extends SimpleExtensible.AbstractFactory<T,S> {
    }

    /**
     * Concrete response types supply their own factory and record. This constructor adds no
     * validation.
     */
    protected PaymentTransactionResponse(F factory, T record) {
        super(factory, record);
    }

    /**
     * Used by the instance getters to reach the injected helper factories without holding them per
     * instance.
     */
    @SuppressWarnings("restriction")
    private static final BeanRef<PaymentTransactionResponse.Factory> factoryRef = new BeanRef<PaymentTransactionResponse.Factory>(PaymentTransactionResponse.Factory.class);

    /**
     * Holds the helper factories that wrap decimal and result values, and delegates construction
     * to the generic adapter factory.
     */
    public static class Factory extends SimpleExtensible.AbstractFactory<PaymentTransactionResponse<PaymentTransactionResponseLP, AbstractFactory<?,?>>, PaymentTransactionResponseLP> {

        @Autowired
        private Decimal.Factory decimalFactory;

        Decimal.Factory __DecimalFactory() {
            return decimalFactory;
        }
        @Autowired
        private ResponseResult.Factory responseResultFactory;

        ResponseResult.Factory __ResponseResultFactory() {
            return responseResultFactory;
        }

        @Autowired
        private GenericAdapterFactory genericAdapterFactory;

        GenericAdapterFactory __GenericAdapterFactory() {
            return genericAdapterFactory;
        }

        @Override
        public PaymentTransactionResponse ctor(PaymentTransactionResponseLP iobj) {
           // The concrete response subclass is decided by toAPI, and the cast assumes it is a
           // PaymentTransactionResponse.
           return (PaymentTransactionResponse)genericAdapterFactory.toAPI(iobj);
        }
    }

    /**
     * Gets the value of the dateTime property.
     * @return value of the dateTime property.
    */
    public String getDateTime() {
        // The date and time are kept as a plain string. No parsing or format check happens here.
        return __impl().getDateTime();
    }

    /**
     * Sets the value of the dateTime property.
     * param dateTime new value of the property.
     */
    public void setDateTime(String dateTime) {
        __impl().setDateTime(dateTime);
    }

    /**
     * Gets the value of the idempotentId property.
     * @return value of the idempotentId property.
    */
    public String getIdempotentId() {
        // The value is passed through unchanged. Duplicates and blanks are not checked at this
        // layer.
        return __impl().getIdempotentId();
    }

    /**
     * Sets the value of the idempotentId property.
     * param idempotentId new value of the property.
     */
    public void setIdempotentId(String idempotentId) {
        __impl().setIdempotentId(idempotentId);
    }

    /**
     * Gets the value of the result property.
     * @return value of the result property.
    */
    public ResponseResult getResult() {
        // The result record is wrapped on every call through the ResponseResult factory.
        return factoryRef.get().__ResponseResultFactory().wrap(__impl().getResult());
    }

    /**
     * Sets the value of the result property.
     * param result new value of the property.
     */
    public void setResult(ResponseResult result) {
        // Null clears the result. Otherwise the result's ResponseResultLP record is stored.
        com.dralelor.api.om.link.payment.ResponseResultLP resultValue = result == null ? null : result.__impl();
        __impl().setResult(resultValue);
    }

    /**
     * Gets the value of the transactionId property.
     * @return value of the transactionId property.
    */
    public String getTransactionId() {
        return __impl().getTransactionId();
    }

    /**
     * Sets the value of the transactionId property.
     * param transactionId new value of the property.
     */
    public void setTransactionId(String transactionId) {
        __impl().setTransactionId(transactionId);
    }

    /**
     * Gets the value of the transactionTotal property.
     * @return value of the transactionTotal property.
    */
    public Decimal getTransactionTotal() {
        // The stored BigDecimal is wrapped as a Decimal, and null is passed to wrap unchanged.
        return factoryRef.get().__DecimalFactory().wrap(__impl().getTransactionTotal());
    }

    /**
     * Sets the value of the transactionTotal property.
     * param transactionTotal new value of the property.
     */
    public void setTransactionTotal(Decimal transactionTotal) {
        // A null total clears the field. Otherwise the Decimal's backing BigDecimal is stored.
        BigDecimal transactionTotalValue = transactionTotal == null ? null : transactionTotal.__impl();
        __impl().setTransactionTotal(transactionTotalValue);
    }

    /**
     * Gets the value of the idempotentStatus property.
     * @return value of the idempotentStatus property.
    */
    public IdempotentStatusEnum getIdempotentStatus() {
        // The record enum is mapped to the script enum by constant name, so both enums must keep
        // matching constant names.
        return __impl().getIdempotentStatus() == null ? null : IdempotentStatusEnum.__valueOf(__impl().getIdempotentStatus().name());
    }

    /**
     * Sets the value of the idempotentStatus property.
     * param idempotentStatus new value of the property.
     */
    public void setIdempotentStatus(IdempotentStatusEnum idempotentStatus) {
        // This is the reverse mapping by name. valueOf throws IllegalArgumentException if the
        // script enum's toString has no record constant.
        __impl().setIdempotentStatus(
            idempotentStatus == null ? null :
            com.dralelor.api.om.link.payment.PaymentTransactionResponseLP.IdempotentStatusEnum.valueOf(idempotentStatus.toString()));
    }

}
