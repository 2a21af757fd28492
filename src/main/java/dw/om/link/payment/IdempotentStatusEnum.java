package dw.om.link.payment;

import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;

/**
 * Tells whether a payment transaction response answers a new request or a duplicate of an earlier one. Its constants have the names of the record's constants.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "IdempotentStatusEnum")
public enum IdempotentStatusEnum
{
    /**
     * Names must stay equal to the record's constant names, since __valueOf looks them up by name.
     */
    NEW,
    DUPLICATE;

    /**
     * Returns the constant of the given name.
     *
     * @param name the name of the constant.
     * @return the constant of that name.
     */
    public static IdempotentStatusEnum __valueOf(final String name)
    {
        // An unknown name throws IllegalArgumentException and a null name throws
        // NullPointerException.
        return valueOf(name);
    }
}
