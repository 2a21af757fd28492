package dw;

import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;

/**
 * Registers the script API with the kernel: every concrete adapter factory of the dw packages.
 */
@Configuration
@ComponentScan(basePackages = "dw", useDefaultFilters = false,
    includeFilters = @ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE, classes = SimpleAdapterFactory.class))
public class ScriptApiConfiguration
{
}
