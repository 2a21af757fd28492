/*
 * Exposes a VoidPaymentRequestLP record as a script object, and each property reads or writes that
 * record through __impl(). The nested Factory builds instances in ctor and holds @Autowired
 * factories for the related payment types. The static factoryRef gives the class access to that
 * Factory. Getters turn nested records into wrappers with the matching factory. Setters unwrap the
 * argument with __impl(), or pass null on.
 */
package dw.om.link.payment;

import com.dralelor.api.om.link.payment.VoidPaymentRequestLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

import org.springframework.beans.factory.annotation.Autowired;

@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "VoidPaymentRequest")
public class VoidPaymentRequest
    extends
        PaymentTransactionRequest<VoidPaymentRequestLP, VoidPaymentRequest.Factory>
{

    /**
     * BeanRef resolves the Factory bean by class, so the public constructor and the getters can
     * reach it without an injected instance.
     */
    private static final BeanRef<Factory> factoryRef = new BeanRef<Factory>( Factory.class );

    @SuppressWarnings( "synthetic-access" )
    public static class Factory
        extends
            PaymentTransactionRequest.AbstractFactory<VoidPaymentRequest, VoidPaymentRequestLP>
    {

        @Autowired
        private dw.util.Decimal.Factory decimalFactory;
        @Autowired
        private dw.om.link.payment.Payment.Factory paymentFactory;
        @Autowired
        private dw.om.link.payment.Capture.Factory captureFactory;
        @Autowired
        private dw.om.link.payment.Sale.Factory saleFactory;

        /**
         * Package-private so the outer class can reach the injected factories through
         * factoryRef.get().
         */
        dw.util.Decimal.Factory __DecimalFactory()
        {
            return decimalFactory;
        }

        dw.om.link.payment.Payment.Factory __PaymentFactory()
        {
            return paymentFactory;
        }

        dw.om.link.payment.Capture.Factory __CaptureFactory()
        {
            return captureFactory;
        }

        dw.om.link.payment.Sale.Factory __SaleFactory()
        {
            return saleFactory;
        }

        /**
         * Wraps an existing record and gives the new instance this factory.
         */
        @Override
        public VoidPaymentRequest ctor( VoidPaymentRequestLP iobj )
        {
            return new VoidPaymentRequest( this, iobj );
        }
    }

    /**
     * Private, so outside the class a record is wrapped only through Factory.ctor.
     */
    private VoidPaymentRequest( Factory factory, VoidPaymentRequestLP iobj )
    {
        super( factory, iobj );
    }

    /**
     * Starts from a new empty record from Records.newRecord, so script code can create a request
     * with no record or factory in hand.
     */
    public VoidPaymentRequest()
    {
        super( factoryRef.get(), Records.newRecord( VoidPaymentRequestLP.class ) );
    }

    /**
     * getter method for Payment
     * 
     * @return object Payment
     */
    public Payment getPayment()
    {
        // The Payment factory turns the stored PaymentLP into a Payment wrapper.
        return ( factoryRef.get().__PaymentFactory().wrap( __impl().getPayment() ) );
    }

    /**
     * setter method for Payment
     * 
     * @param payment
     */
    public void setPayment( Payment payment )
    {
        // A null argument maps to null, so clearing the payment never calls __impl() on null.
        com.dralelor.api.om.link.payment.PaymentLP _item_ = payment == null ? null
                        : payment.__impl();
        __impl().setPayment( _item_ );
    }

    /**
     * getter method for PreviousCaptureToCancel
     * 
     * @return object Capture
     */
    public Capture getPreviousCaptureToCancel()
    {
        // The Capture factory wraps the stored CaptureLP.
        return ( factoryRef.get().__CaptureFactory().wrap( __impl().getPreviousCaptureToCancel() ) );
    }

    /**
     * setter method for PreviousCaptureToCancel
     * 
     * @param previous_capture_to_cancel
     */
    public void setPreviousCaptureToCancel( Capture previous_capture_to_cancel )
    {
        // Null maps to null, as in setPayment.
        com.dralelor.api.om.link.payment.CaptureLP _item_ = previous_capture_to_cancel == null ? null
                        : previous_capture_to_cancel.__impl();
        __impl().setPreviousCaptureToCancel( _item_ );
    }

    /**
     * getter method for PreviousSaleToCancel
     * 
     * @return object Sale
     */
    public Sale getPreviousSaleToCancel()
    {
        // The Sale factory wraps the stored SaleLP.
        return ( factoryRef.get().__SaleFactory().wrap( __impl().getPreviousSaleToCancel() ) );
    }

    /**
     * setter method for PreviousSaleToCancel
     * 
     * @param previous_sale_to_cancel
     */
    public void setPreviousSaleToCancel( Sale previous_sale_to_cancel )
    {
        // Null maps to null, so the stored sale can be cleared.
        com.dralelor.api.om.link.payment.SaleLP _item_ = previous_sale_to_cancel == null ? null
                        : previous_sale_to_cancel.__impl();
        __impl().setPreviousSaleToCancel( _item_ );
    }
}
