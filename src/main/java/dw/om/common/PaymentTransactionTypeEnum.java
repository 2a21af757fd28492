package dw.om.common;

import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;

/**
 * The type of a booked payment transaction: the operation of its request. Its constants have the names of the record's constants.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "PaymentTransactionTypeEnum")
public enum PaymentTransactionTypeEnum
{
    /**
     * Names must stay equal to the record's constant names, since __valueOf maps the record's
     * names through valueOf.
     */
    CAPTURE,
    CANCEL_AUTHORIZATION,
    REFUND,
    VOID_PAYMENT;

    /**
     * Returns the constant of the given name.
     *
     * @param name the name of the constant.
     * @return the constant of that name.
     */
    public static PaymentTransactionTypeEnum __valueOf(final String name)
    {
        // An unknown name throws IllegalArgumentException and a null name throws
        // NullPointerException.
        return valueOf(name);
    }
}
