package dw.om.common;

import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;

/**
 * The mode of the payment processor that handled a booked transaction: live or test. Its constants have the names of the record's constants.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "PaymentProcessorModeEnum")
public enum PaymentProcessorModeEnum
{
    /**
     * Names must stay equal to the record's constant names, since __valueOf looks them up by name.
     */
    LIVE,
    TEST;

    /**
     * Returns the constant of the given name.
     *
     * @param name the name of the constant.
     * @return the constant of that name.
     */
    public static PaymentProcessorModeEnum __valueOf(final String name)
    {
        // An unknown name throws IllegalArgumentException and a null name throws
        // NullPointerException.
        return valueOf(name);
    }
}
