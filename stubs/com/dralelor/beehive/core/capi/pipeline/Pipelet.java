// Stand-in for the platform's pipelet: one step of a pipeline, with the configuration the processor hands it.
package com.dralelor.beehive.core.capi.pipeline;

import java.util.HashMap;
import java.util.Map;

public abstract class Pipelet
{
    private final Map<String, Object> configuration = new HashMap<>();

    public Map<String, Object> getConfiguration()
    {
        return configuration;
    }

    public void init()
    {
    }

    public abstract int execute(PipelineDictionary dict) throws PipeletExecutionException;
}
