/*
 * Script wrapper over a ContactInfoLP record, extending SimpleExtensible directly rather than a
 * payment base. The nested Factory wraps existing records; the public constructor creates an empty
 * record and wraps it with the factory bean from factoryRef.
 */
package dw.om.link.payment;

import com.dralelor.api.om.link.payment.ContactInfoLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

import dw.object.SimpleExtensible;

/**
 * Represents the contact information of a shopper's billing information.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "ContactInfo")
public class ContactInfo
    extends SimpleExtensible<ContactInfoLP, ContactInfo.Factory>
{
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(ContactInfo.Factory.class);

    public static class Factory
        extends SimpleExtensible.AbstractFactory<ContactInfo, ContactInfoLP>
    {
        @Override
        public ContactInfo ctor(final ContactInfoLP iobj)
        {
            return new ContactInfo(this, iobj);
        }
    }

    private ContactInfo(final ContactInfo.Factory factory, final ContactInfoLP iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a new, empty contact information.
     */
    public ContactInfo()
    {
        // Each call makes a new empty record, so two new ContactInfo objects never share one.
        super(factoryRef.get(), Records.newRecord(ContactInfoLP.class));
    }
}
