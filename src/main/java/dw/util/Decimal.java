package dw.util;

import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;
import com.dralelor.kernel.spring.BeanRef;

import java.math.BigDecimal;

/**
 * A decimal number for scripts, exact as the amounts of the records it stands for.
 */
public class Decimal
    extends Adapter2<BigDecimal, Decimal.Factory>
{
    /**
     * The bean lookup serves only the public constructor, which has no factory argument of its
     * own.
     */
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(Decimal.Factory.class);

    public static class Factory
        extends SimpleAdapterFactory<Decimal, BigDecimal>
    {
        @Override
        public Decimal ctor(final BigDecimal iobj)
        {
            return new Decimal(this, iobj);
        }
    }

    private Decimal(final Decimal.Factory factory, final BigDecimal iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a decimal of the given number's value.
     *
     * @param value the number.
     */
    public Decimal(final Number value)
    {
        // Built from the number's string, not its double value: new Decimal(25.5) holds exactly
        // 25.5, and new Decimal(4) holds 4 with scale 0. A null value throws NullPointerException.
        super(factoryRef.get(), new BigDecimal(value.toString()));
    }

    /**
     * Returns the value as a string, for example "12.50".
     *
     * @return the value as a string.
     */
    @Override
    public String toString()
    {
        // The plain form keeps trailing zeros and never uses exponent notation: 12.50 gives
        // "12.50", and 1E+3 gives "1000".
        return __impl().toPlainString();
    }
}
