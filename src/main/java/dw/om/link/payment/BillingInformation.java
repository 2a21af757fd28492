package dw.om.link.payment;

import com.dralelor.api.om.link.payment.AddressLP;
import com.dralelor.api.om.link.payment.BillingInformationLP;
import com.dralelor.api.om.link.payment.ContactInfoLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

import dw.object.SimpleExtensible;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Represents the billing information of a shopper.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "BillingInformation")
public class BillingInformation
    extends SimpleExtensible<BillingInformationLP, BillingInformation.Factory>
{
    /**
     * Looked up on demand. The nested getters reach the child factories through this reference,
     * not through the factory passed to the constructor.
     */
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(BillingInformation.Factory.class);

    public static class Factory
        extends SimpleExtensible.AbstractFactory<BillingInformation, BillingInformationLP>
    {
        /**
         * Child factories are injected so the nested address and contact records can be returned
         * as script objects.
         */
        @Autowired
        private Address.Factory addressFactory;

        @Autowired
        private ContactInfo.Factory contactInfoFactory;

        /**
         * Package-private accessors used by the getters below.
         */
        Address.Factory __AddressFactory()
        {
            return addressFactory;
        }
        ContactInfo.Factory __ContactInfoFactory()
        {
            return contactInfoFactory;
        }

        @Override
        public BillingInformation ctor(final BillingInformationLP iobj)
        {
            return new BillingInformation(this, iobj);
        }
    }

    private BillingInformation(final BillingInformation.Factory factory, final BillingInformationLP iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a new, empty billing record
     */
    public BillingInformation()
    {
        super(factoryRef.get(), Records.newRecord(BillingInformationLP.class));
    }
    /**
     * Returns the address of this billing information.
     *
     * @return the address used for billing. Can be null if the billing
     *        information do not contain the address information.
     */
    public Address getAddress()
    {
        // Wraps the nested record with the Address factory. The documented null result covers
        // billing data that holds no address.
        return factoryRef.get().__AddressFactory().wrap(__impl().getAddress());
    }

    /**
     * Sets the address of this billing information.
     *
     * @param address1 the address used for billing.
     */
    public void setAddress(final Address address1)
    {
        // Null is passed on as a null record, which removes the address. Otherwise the wrapper's
        // underlying record is stored, not the wrapper.
        final AddressLP address1LP = address1 == null ? null : address1.__impl();
        __impl().setAddress(address1LP);
    }

    /**
     * Returns the contact information of this billing information.
     *
     * @return the contact information of this billing information. Can be null if the billing
     *        information do not contain the contact information.
     */
    public ContactInfo getContact()
    {
        return factoryRef.get().__ContactInfoFactory().wrap(__impl().getContact());
    }

    /**
     * Sets the contact information for the billing information.
     *
     * @param contact1 the contact information of this billing information.
     */
    public void setContact(final ContactInfo contact1)
    {
        // Same null rule as setAddress: null removes the contact, otherwise the underlying record
        // is stored.
        final ContactInfoLP contact1LP = contact1 == null ? null : contact1.__impl();
        __impl().setContact(contact1LP);
    }

    /**
     * Returns the date of birth.
     *
     * @return the date of birth.
     */
    public String getDateOfBirth()
    {
        // Kept as a plain String. No date format is parsed or enforced here.
        return __impl().getDateOfBirth();
    }

    /**
     * Sets the date of birth.
     *
     * @param date_of_birth1 the date of birth.
     */
    public void setDateOfBirth(final String date_of_birth1)
    {
        __impl().setDateOfBirth(date_of_birth1);
    }

    /**
     * Returns the first name.
     *
     * @return the first name.
     */
    public String getFirstName()
    {
        return __impl().getFirstName();
    }

    /**
     * Sets the first name.
     *
     * @param first_name1 the first name.
     */
    public void setFirstName(final String first_name1)
    {
        __impl().setFirstName(first_name1);
    }

    /**
     * Returns the last name.
     *
     * @return the last name.
     */
    public String getLastName()
    {
        return __impl().getLastName();
    }

    /**
     * Sets the last name.
     *
     * @param last_name1 the last name.
     */
    public void setLastName(final String last_name1)
    {
        __impl().setLastName(last_name1);
    }

    /**
     * Returns the national identification number.
     *
     * @return the national identification number.
     */
    public String getNationalIdentificationNumber()
    {
        return __impl().getNationalIdentificationNumber();
    }

    /**
     * Sets the national identification number.
     *
     * @param national_identification_number1 the national identification number.
     */
    public void setNationalIdentificationNumber(final String national_identification_number1)
    {
        // Stored as given, with no masking or validation applied in this class.
        __impl().setNationalIdentificationNumber(national_identification_number1);
    }

}
