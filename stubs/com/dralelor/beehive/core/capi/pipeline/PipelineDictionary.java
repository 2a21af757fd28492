// Stand-in for the platform's pipeline dictionary: the named values a pipeline run reads and writes.
package com.dralelor.beehive.core.capi.pipeline;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class PipelineDictionary
{
    private final Map<String, Object> values = new LinkedHashMap<>();

    public PipelineDictionary(final Map<String, ?> values)
    {
        this.values.putAll(values);
    }

    public Object get(final String name)
    {
        return values.get(name);
    }

    public void put(final String name, final Object value)
    {
        values.put(name, value);
    }

    /** Puts the value as it is, with no check of the name. */
    public void uncheckedPut(final String name, final Object value)
    {
        values.put(name, value);
    }

    public Object remove(final String name)
    {
        return values.remove(name);
    }

    public boolean containsKey(final String name)
    {
        return values.containsKey(name);
    }

    public Set<Map.Entry<String, Object>> entrySet()
    {
        return values.entrySet();
    }
}
