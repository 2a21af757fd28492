package dw.om.link.payment;

import com.dralelor.api.om.link.payment.DocumentLP;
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
 * Represents a payment document.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "Document")
public abstract class Document<T extends DocumentLP, F extends Document.AbstractFactory<?,?>>
    extends SimpleExtensible<T, F>
{
    /**
     * Base for the factories of concrete document types. The bounds tie each factory to an adapter
     * over the same record type S.
     */
    public abstract static class AbstractFactory<T extends Adapter<S>, S>
        extends SimpleExtensible.AbstractFactory<T, S> {}
    /**
     * Protected because Document is abstract. Subclasses supply their own factory and record.
     */
    protected Document(final F factory, final T record)
    {
        super(factory, record);
    }


    /**
     * One Document.Factory serves every subclass. The amount accessors below are inherited, so
     * unless a subclass overrides them they take their Decimal factory from here, not from the
     * subclass factory passed to the constructor.
     */
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(Document.Factory.class);

    /**
     * Wraps records typed only as DocumentLP, where the concrete document type is not known in
     * advance.
     */
    public static class Factory
        extends SimpleExtensible.AbstractFactory<Document<DocumentLP, Document.AbstractFactory<?, ?>>,DocumentLP>
    {
        @Autowired
        private Decimal.Factory decimalFactory;

        Decimal.Factory __DecimalFactory()
        {
            return decimalFactory;
        }

        /**
         * Used by ctor to find the concrete wrapper for a record.
         */
        @Autowired
        private GenericAdapterFactory genericAdapterFactory;

        GenericAdapterFactory __GenericAdapterFactory()
        {
            return genericAdapterFactory;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Document ctor(final DocumentLP iobj)
        {
            // Delegates to GenericAdapterFactory, so the result is whichever adapter it maps the
            // record to. The cast is unchecked only for the type arguments; if toAPI returns
            // something that is not a Document, this line throws ClassCastException.
            return (Document<DocumentLP, AbstractFactory<?, ?>>) genericAdapterFactory.toAPI(iobj);
        }
    }

    /**
     * Returns the fee amount associated with this document, can be null.
     *
     * @return the fee amount associated with this document, can be null.
     */
    public Decimal getFee()
    {
        // Amounts are stored as BigDecimal in the record and wrapped as Decimal on the way out.
        // The javadoc allows a null fee.
        return factoryRef.get().__DecimalFactory().wrap(__impl().getFee());
    }

    /**
     * Sets the fee amount associated with this document, can be null.
     *
     * @param fee1  the fee amount associated with this document, can be null.
     */
    public void setFee(final Decimal fee1)
    {
        // Null clears the fee. Otherwise the BigDecimal inside the Decimal is stored unchanged,
        // with no rounding or scale applied here.
        final BigDecimal fee1BD = fee1 == null ? null : fee1.__impl();
        __impl().setFee(fee1BD);
    }

    /**
     * Returns the subtotal for all items (excluding tax) in this document.
     *
     * @return  the subtotal for all items (excluding tax) in this document.
     */
    public Decimal getItemSubtotal()
    {
        return factoryRef.get().__DecimalFactory().wrap(__impl().getItemSubtotal());
    }

    /**
     * Sets the subtotal for all items (excluding tax) in this document.
     *
     * @param item_subtotal1   the subtotal for all items (excluding tax) in this document.
     */
    public void setItemSubtotal(final Decimal item_subtotal1)
    {
        // Each setter writes only its own field. Setting an item subtotal of 10.00 and an item tax
        // of 0.80 leaves the item total as it was; the caller must set it to 10.80.
        final BigDecimal item_subtotal1BD = item_subtotal1 == null ? null : item_subtotal1.__impl();
        __impl().setItemSubtotal(item_subtotal1BD);
    }

    /**
     * Returns the total tax for all items in this document.
     *
     * @return the total tax for all items in this document.
     */
    public Decimal getItemTax()
    {
        return factoryRef.get().__DecimalFactory().wrap(__impl().getItemTax());
    }

    /**
     * Sets the total tax for all items in this document.
     *
     * @param item_tax1    the total tax for all items in this document.
     */
    public void setItemTax(final Decimal item_tax1)
    {
        final BigDecimal item_tax1BD = item_tax1 == null ? null : item_tax1.__impl();
        __impl().setItemTax(item_tax1BD);
    }

    /**
     * Returns the total for all items (including tax) in this document.
     *
     * @return the total for all items (including tax) in this document.
     */
    public Decimal getItemTotal()
    {
        return factoryRef.get().__DecimalFactory().wrap(__impl().getItemTotal());
    }

    /**
     * Sets the total for all items (including tax) in this document.
     *
     * @param item_total1  the total for all items (including tax) in this document.
     */
    public void setItemTotal(final Decimal item_total1)
    {
        // Nothing here checks that this total equals subtotal plus tax.
        final BigDecimal item_total1BD = item_total1 == null ? null : item_total1.__impl();
        __impl().setItemTotal(item_total1BD);
    }

    /**
     * Returns the subtotal for all price adjustments (excluding tax) in this document.
     *
     * @return the subtotal for all price adjustments (excluding tax) in this document.
     */
    public Decimal getPriceAdjustmentSubtotal()
    {
        return factoryRef.get().__DecimalFactory().wrap(__impl().getPriceAdjustmentSubtotal());
    }

    /**
     * Sets the subtotal for all price adjustments (excluding tax) in this document.
     *
     * @param price_adjustment_subtotal1   the subtotal for all price adjustments (excluding tax) in this document.
     */
    public void setPriceAdjustmentSubtotal(final Decimal price_adjustment_subtotal1)
    {
        final BigDecimal price_adjustment_subtotal1BD = price_adjustment_subtotal1 == null ? null : price_adjustment_subtotal1.__impl();
        // Adjustment amounts are stored as given. Any sign convention is up to the caller, since
        // nothing here checks or flips it.
        __impl().setPriceAdjustmentSubtotal(price_adjustment_subtotal1BD);
    }

    /**
     * Returns the total tax for price adjustments in this document.
     *
     * @return the total tax for price adjustments in this document.
     */
    public Decimal getPriceAdjustmentTax()
    {
        return factoryRef.get().__DecimalFactory().wrap(__impl().getPriceAdjustmentTax());
    }

    /**
     * Sets the total tax for price adjustments in this document.
     *
     * @param price_adjustment_tax1    the total tax for price adjustments in this document.
     */
    public void setPriceAdjustmentTax(final Decimal price_adjustment_tax1)
    {
        final BigDecimal price_adjustment_tax1BD = price_adjustment_tax1 == null ? null : price_adjustment_tax1.__impl();
        __impl().setPriceAdjustmentTax(price_adjustment_tax1BD);
    }

    /**
     * Returns the total amount of all price adjustments (including tax) in this document.
     *
     * @return the total amount of all price adjustments (including tax) in this document.
     */
    public Decimal getPriceAdjustmentTotal()
    {
        return factoryRef.get().__DecimalFactory().wrap(__impl().getPriceAdjustmentTotal());
    }

    /**
     * Sets the total amount of all price adjustments (including tax) in this document.
     *
     * @param price_adjustment_total1  the total amount of all price adjustments (including tax) in this document.
     */
    public void setPriceAdjustmentTotal(final Decimal price_adjustment_total1)
    {
        final BigDecimal price_adjustment_total1BD = price_adjustment_total1 == null ? null : price_adjustment_total1.__impl();
        __impl().setPriceAdjustmentTotal(price_adjustment_total1BD);
    }

    /**
     * Returns the subtotal for all shipping (excluding tax) in this document.
     *
     * @return the subtotal for all shipping (excluding tax) in this document.
     */
    public Decimal getShippingSubtotal()
    {
        return factoryRef.get().__DecimalFactory().wrap(__impl().getShippingSubtotal());
    }

    /**
     * Sets the subtotal for all shipping (excluding tax) in this document.
     *
     * @param shipping_subtotal1   the subtotal for all shipping (excluding tax) in this document.
     */
    public void setShippingSubtotal(final Decimal shipping_subtotal1)
    {
        final BigDecimal shipping_subtotal1BD = shipping_subtotal1 == null ? null : shipping_subtotal1.__impl();
        // Shipping subtotal, tax and total are three independent fields, like the item and
        // adjustment amounts above.
        __impl().setShippingSubtotal(shipping_subtotal1BD);
    }

    /**
     * Returns the total tax for all shipping in this document.
     *
     * @return the total tax for all shipping in this document.
     */
    public Decimal getShippingTax()
    {
        return factoryRef.get().__DecimalFactory().wrap(__impl().getShippingTax());
    }

    /**
     * Sets the total tax for all shipping in this document.
     *
     * @param shipping_tax1    the total tax for all shipping in this document.
     */
    public void setShippingTax(final Decimal shipping_tax1)
    {
        final BigDecimal shipping_tax1BD = shipping_tax1 == null ? null : shipping_tax1.__impl();
        __impl().setShippingTax(shipping_tax1BD);
    }

    /**
     * Returns the total for all shipping (including tax) in this document.
     *
     * @return  the total for all shipping (including tax) in this document.
     */
    public Decimal getShippingTotal()
    {
        return factoryRef.get().__DecimalFactory().wrap(__impl().getShippingTotal());
    }

    /**
     * Sets the total for all shipping (including tax) in this document.
     *
     * @param shipping_total1  the total for all shipping (including tax) in this document.
     */
    public void setShippingTotal(final Decimal shipping_total1)
    {
        final BigDecimal shipping_total1BD = shipping_total1 == null ? null : shipping_total1.__impl();
        __impl().setShippingTotal(shipping_total1BD);
    }

    /**
     * Returns the subtotal for all line items (excluding fees, taxes, and shipping) in this document.
     *
     * @return  the subtotal for all line items (excluding fees, taxes, and shipping) in this document.
     */
    public Decimal getSubtotal()
    {
        return factoryRef.get().__DecimalFactory().wrap(__impl().getSubtotal());
    }

    /**
     * Sets the subtotal for all line items (excluding fees, taxes, and shipping) in this document.
     *
     * @param subtotal1    the subtotal for all line items (excluding fees, taxes, and shipping) in this document.
     */
    public void setSubtotal(final Decimal subtotal1)
    {
        final BigDecimal subtotal1BD = subtotal1 == null ? null : subtotal1.__impl();
        // This subtotal excludes fees, taxes and shipping. It is not derived from the item or
        // shipping subtotals, so each must be set.
        __impl().setSubtotal(subtotal1BD);
    }

    /**
     * Returns the total tax for all line items in this document.
     *
     * @return  the total tax for all line items in this document.
     */
    public Decimal getTax()
    {
        return factoryRef.get().__DecimalFactory().wrap(__impl().getTax());
    }

    /**
     * Sets the total tax for all line items in this document.
     *
     * @param tax1 the total tax for all line items in this document.
     */
    public void setTax(final Decimal tax1)
    {
        final BigDecimal tax1BD = tax1 == null ? null : tax1.__impl();
        __impl().setTax(tax1BD);
    }

    /**
     * Returns the total (including tax) of this document.
     *
     * @return  the total (including tax) of this document.
     */
    public Decimal getTotal()
    {
        return factoryRef.get().__DecimalFactory().wrap(__impl().getTotal());
    }

    /**
     * Sets the total (including tax) of this document.
     *
     * @param total1   the total (including tax) of this document.
     */
    public void setTotal(final Decimal total1)
    {
        final BigDecimal total1BD = total1 == null ? null : total1.__impl();
        // The document total is stored as set and is not recomputed here. Changing the fee or
        // shipping afterwards leaves it unchanged.
        __impl().setTotal(total1BD);
    }

}
