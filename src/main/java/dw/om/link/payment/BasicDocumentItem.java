/*
 * Script wrapper over a BasicDocumentItemLP record that adds nothing to DocumentItem. Existing
 * records are wrapped by the nested Factory's ctor; the no-argument constructor makes a fresh
 * empty record and wraps it with the factory bean.
 */
package dw.om.link.payment;

import com.dralelor.api.om.link.payment.BasicDocumentItemLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

/**
 * A document line item with no fields beyond those of every document item.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "BasicDocumentItem")
public class BasicDocumentItem
    extends DocumentItem<BasicDocumentItemLP, BasicDocumentItem.Factory>
{
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(BasicDocumentItem.Factory.class);

    public static class Factory
        extends DocumentItem.AbstractFactory<BasicDocumentItem, BasicDocumentItemLP>
    {
        @Override
        public BasicDocumentItem ctor(final BasicDocumentItemLP iobj)
        {
            return new BasicDocumentItem(this, iobj);
        }
    }

    private BasicDocumentItem(final BasicDocumentItem.Factory factory, final BasicDocumentItemLP iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a new, empty document item.
     */
    public BasicDocumentItem()
    {
        // The new record comes from Records.newRecord, and the factory comes from factoryRef,
        // because a script calling this constructor has neither to pass.
        super(factoryRef.get(), Records.newRecord(BasicDocumentItemLP.class));
    }
}
