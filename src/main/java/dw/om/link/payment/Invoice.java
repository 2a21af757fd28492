/*
 * Script wrapper over an InvoiceLP record, a Document subtype like Credit. The nested Factory
 * wraps records that already exist; the public constructor creates an empty record and wraps it
 * with the factory bean.
 */
package dw.om.link.payment;

import com.dralelor.api.om.link.payment.InvoiceLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

/**
 * Represents an invoice, the payment document that a capture or a refund is made for.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "Invoice")
public class Invoice
    extends Document<InvoiceLP, Invoice.Factory>
{
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(Invoice.Factory.class);

    public static class Factory
        extends Document.AbstractFactory<Invoice, InvoiceLP>
    {
        @Override
        public Invoice ctor(final InvoiceLP iobj)
        {
            return new Invoice(this, iobj);
        }
    }

    private Invoice(final Invoice.Factory factory, final InvoiceLP iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a new, empty invoice.
     */
    public Invoice()
    {
        // Both the record and the factory are supplied here, since a script's new Invoice() passes
        // neither.
        super(factoryRef.get(), Records.newRecord(InvoiceLP.class));
    }
}
