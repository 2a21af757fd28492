package dw;

import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;

import dw.order.BasketMgrImpl;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;

/**
 * Registers the script API with the kernel: every concrete adapter factory of the dw packages, and the basket manager.
 */
@Configuration
@ComponentScan(basePackages = "dw", useDefaultFilters = false,
    includeFilters = @ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE, classes = SimpleAdapterFactory.class))
public class ScriptApiConfiguration
{
    /**
     * The script-accessible basket manager; the kernel fills its autowired fields.
     *
     * @return The basket manager.
     */
    @Bean
    public BasketMgrImpl basketMgrImpl()
    {
        // Storefront looks this bean up by its class, BasketMgrImpl, to get the current basket.
        return new BasketMgrImpl();
    }
}
