/*
 * Wraps a RefundRequestLP record so script code can read and write refund fields. An object is
 * built in one of two ways: Factory.ctor wraps an existing record, and the public constructor
 * fetches the Factory through a static BeanRef and pairs it with a fresh record from
 * Records.newRecord. The payment property is converted between Payment and PaymentLP through the
 * Payment factory held by the Factory bean. The list properties (credits, invoices, previous
 * captures and previous sales) go through JSCollectionHelper in both directions.
 */
package dw.om.link.payment;

import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.script.capi.adapter.scriptobject.JSArray;
import com.dralelor.core.script.capi.adapter.scriptobject.JSIterable;
import com.dralelor.core.script.util.JSCollectionHelper;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

import dw.util.Decimal;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The RefundRequest object represents a refund operation request.
 */
 @OMVersion(name="RefundRequest", useIf = OMFeatures.OM_SCRIPTAPI_V1)
public class RefundRequest extends PaymentTransactionRequest<com.dralelor.api.om.link.payment.RefundRequestLP, RefundRequest.Factory>  {

    /** Factory for RefundRequest objects */
    public static class Factory extends PaymentTransactionRequest.AbstractFactory<RefundRequest, com.dralelor.api.om.link.payment.RefundRequestLP>
    {
        @Autowired
        private Decimal.Factory decimalFactory;

        Decimal.Factory __DecimalFactory() {
            return decimalFactory;
        }
        @Autowired
        private Payment.Factory paymentFactory;

        Payment.Factory __PaymentFactory() {
            return paymentFactory;
        }

        /**
         * Builds the wrapper directly around the given record, with this Factory as its factory,
         * unlike the abstract base wrappers that delegate to a generic adapter factory.
         */
        public RefundRequest ctor(com.dralelor.api.om.link.payment.RefundRequestLP iobj) {
            return new RefundRequest(this, iobj);
        }
    }

    @SuppressWarnings("restriction")
    private static final BeanRef<RefundRequest.Factory> factoryRef = new BeanRef<RefundRequest.Factory>(RefundRequest.Factory.class);

    /** Constructs a RefundRequest object from the factory and the wrapped record object.
     *
     * @param factory the factory of the instance.
     * @param iobj the wrapped record object.
     */
    private RefundRequest(RefundRequest.Factory factory, com.dralelor.api.om.link.payment.RefundRequestLP iobj) {
        super(factory, iobj);
    }

     /**
      * Creates an instance of RefundRequest.
      */
    public RefundRequest() {
        // Each call starts from a new empty RefundRequestLP record. It needs the Factory bean to
        // be resolvable through the BeanRef at construction time.
        super(factoryRef.get(), Records.newRecord(com.dralelor.api.om.link.payment.RefundRequestLP.class));
    }

    @SuppressWarnings("unchecked")
    public JSArray getCredits() {
        // createArray exposes the record's credit list as a script array, with CreditLP.class
        // given as the element type.
        return JSCollectionHelper.createArray(__impl().getCredits(), com.dralelor.api.om.link.payment.CreditLP.class);
    }

    public void setCredits(JSIterable credits) {
        // unpackAsList converts the script iterable into a List of CreditLP records before storing
        // it; the invoice, capture and sale setters use the same pattern with their own record
        // classes.
        __impl().setCredits(JSCollectionHelper.<com.dralelor.api.om.link.payment.CreditLP>unpackAsList(credits, com.dralelor.api.om.link.payment.CreditLP.class));
    }

    @SuppressWarnings("unchecked")
    public JSArray getInvoices() {
        return JSCollectionHelper.createArray(__impl().getInvoices(), com.dralelor.api.om.link.payment.InvoiceLP.class);
    }

    public void setInvoices(JSIterable invoices) {
        __impl().setInvoices(JSCollectionHelper.<com.dralelor.api.om.link.payment.InvoiceLP>unpackAsList(invoices, com.dralelor.api.om.link.payment.InvoiceLP.class));
    }

    /**
     * Gets the value of the payment property.
     * @return value of the payment property.
    */
    public Payment getPayment() {
        // The stored PaymentLP is wrapped through the Payment factory, reached via this class's
        // Factory bean.
        return factoryRef.get().__PaymentFactory().wrap(__impl().getPayment());
    }

    /**
     * Sets the value of the payment property.
     * param payment new value of the property.
     */
    public void setPayment(Payment payment) {
        // A null payment clears the property. Otherwise the Payment's underlying PaymentLP record
        // is stored.
        com.dralelor.api.om.link.payment.PaymentLP paymentValue = payment == null ? null : payment.__impl();
        __impl().setPayment(paymentValue);
    }

    @SuppressWarnings("unchecked")
    public JSArray getPreviousCaptures() {
        return JSCollectionHelper.createArray(__impl().getPreviousCaptures(), com.dralelor.api.om.link.payment.CaptureLP.class);
    }

    public void setPreviousCaptures(JSIterable previousCaptures) {
        __impl().setPreviousCaptures(JSCollectionHelper.<com.dralelor.api.om.link.payment.CaptureLP>unpackAsList(previousCaptures, com.dralelor.api.om.link.payment.CaptureLP.class));
    }

    @SuppressWarnings("unchecked")
    public JSArray getPreviousSales() {
        return JSCollectionHelper.createArray(__impl().getPreviousSales(), com.dralelor.api.om.link.payment.SaleLP.class);
    }

    public void setPreviousSales(JSIterable previousSales) {
        __impl().setPreviousSales(JSCollectionHelper.<com.dralelor.api.om.link.payment.SaleLP>unpackAsList(previousSales, com.dralelor.api.om.link.payment.SaleLP.class));
    }

}
