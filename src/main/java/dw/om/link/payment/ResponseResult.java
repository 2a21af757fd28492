/*
 * Script wrapper over a ResponseResultLP record, based directly on SimpleExtensible. The nested
 * Factory wraps an existing record, and the public constructor wraps a newly made empty record
 * with the Factory bean from factoryRef, so both kinds of object carry the same factory type.
 */
package dw.om.link.payment;

import com.dralelor.api.om.link.payment.ResponseResultLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

import dw.object.SimpleExtensible;

/**
 * Represents the result of a payment transaction response.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "ResponseResult")
public class ResponseResult
    extends SimpleExtensible<ResponseResultLP, ResponseResult.Factory>
{
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(ResponseResult.Factory.class);

    public static class Factory
        extends SimpleExtensible.AbstractFactory<ResponseResult, ResponseResultLP>
    {
        @Override
        public ResponseResult ctor(final ResponseResultLP iobj)
        {
            return new ResponseResult(this, iobj);
        }
    }

    private ResponseResult(final ResponseResult.Factory factory, final ResponseResultLP iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a new, empty response result.
     */
    public ResponseResult()
    {
        // A script's new ResponseResult() starts from an empty record of its own.
        super(factoryRef.get(), Records.newRecord(ResponseResultLP.class));
    }
}
