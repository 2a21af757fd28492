// Stand-in for the platform's security event publisher: logs each event and keeps it for the host to read.
package com.dralelor.beehive.core.internal.security.appids;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SecurityEventPublisher
{
    private static final Logger logger = LoggerFactory.getLogger(SecurityEventPublisher.class);

    private final List<String> published = new CopyOnWriteArrayList<>();

    public void publish(final SecurityEventType type, final String detail)
    {
        logger.warn("Security event {}: {}", type, detail);
        published.add(type + ": " + detail);
    }

    /** The events published so far, each "TYPE: detail". */
    public List<String> getPublished()
    {
        return published;
    }
}
