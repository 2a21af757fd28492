package dw.om.link.payment;

import com.dralelor.api.om.link.payment.AddressLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

import dw.object.SimpleExtensible;

/**
 * Represents an address (i.e. physical location) of a person's billing, shipping or contact data.
 * It consists of the two separate fields for the address's first line and second line, the entry locality field,
 * the country code field, the postal code field, and the state code field.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "Address")
public class Address
    extends SimpleExtensible<AddressLP, Address.Factory>
{
    /**
     * Holds a reference, not the factory itself. get() runs each time the public constructor is
     * called, so the factory bean must be available by then.
     */
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(Address.Factory.class);

    public static class Factory
        extends SimpleExtensible.AbstractFactory<Address, AddressLP>
    {
        @Override
        public Address ctor(final AddressLP iobj)
        {
            // Wraps a record that already exists, unlike the public constructor, which starts from
            // a new one.
            return new Address(this, iobj);
        }
    }

    /**
     * Private, so wrappers around existing records come only from Factory.ctor.
     */
    private Address(final Address.Factory factory, final AddressLP iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a new, empty address
     */
    public Address()
    {
        // Takes its factory from factoryRef and its record from Records.newRecord, because a
        // caller creating an empty address supplies neither.
        super(factoryRef.get(), Records.newRecord(AddressLP.class));
    }
    /**
     * Returns the address first line.
     *
     * @return the address first line.
     */
    public String getAddress1()
    {
        // Like every accessor here, this passes straight through to the record. No trimming,
        // format check or null check is done, so the caller's value is stored and returned as is.
        return __impl().getAddress1();
    }

    /**
     * Sets the address first line.
     *
     * @param address1 the address first line.
     */
    public void setAddress1(final String address1)
    {
        __impl().setAddress1(address1);
    }

    /**
     * Returns the address second line.
     *
     * @return the address second line.
     */
    public String getAddress2()
    {
        return __impl().getAddress2();
    }

    /**
     * Sets the address second line.
     *
     * @param address2 the address second line.
     */
    public void setAddress2(final String address2)
    {
        __impl().setAddress2(address2);
    }

    /**
     * Returns the entry locality.
     *
     * @return the entry locality.
     */
    public String getCity()
    {
        return __impl().getCity();
    }

    /**
     * Sets the entry locality.
     *
     * @param city the entry locality.
     */
    public void setCity(final String city)
    {
        __impl().setCity(city);
    }

    /**
     * Returns the address country code.
     *
     * @return the address country code.
     */
    public String getCountryCode()
    {
        return __impl().getCountryCode();
    }

    /**
     * Sets the address country code.
     *
     * @param country_code the address country code.
     */
    public void setCountryCode(final String country_code)
    {
        __impl().setCountryCode(country_code);
    }

    /**
     * Returns the address postal code.
     *
     * @return the address postal code.
     */
    public String getPostalCode()
    {
        return __impl().getPostalCode();
    }

    /**
     * Sets the address postal code.
     *
     * @param postal_code the address postal code.
     */
    public void setPostalCode(final String postal_code)
    {
        __impl().setPostalCode(postal_code);
    }

    /**
     * Returns the address state code.
     *
     * @return the address state code.
     */
    public String getStateCode()
    {
        return __impl().getStateCode();
    }

    /**
     * Sets the address state code.
     *
     * @param state_code the address state code.
     */
    public void setStateCode(final String state_code)
    {
        __impl().setStateCode(state_code);
    }

}
