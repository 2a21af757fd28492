// Stand-in for the platform's metric registry holder: one registry for the process, also the kernel's MetricRegistry bean.
package com.dralelor.core.metric;

import com.codahale.metrics.MetricRegistry;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MetricRegistryHolder
{
    private static final MetricRegistry registry = new MetricRegistry();

    public static MetricRegistry getRegistry()
    {
        return registry;
    }

    @Bean
    public MetricRegistry metricRegistry()
    {
        return registry;
    }
}
