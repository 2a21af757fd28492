// Stand-in for the platform's pipeline processor: runs a declared pipeline, one pipelet made through the kernel,
// and ends at "ok" for status 1, "error" for status 2, or with the exception thrown.
package com.dralelor.beehive.core.capi.pipeline;

import com.dralelor.beehive.core.capi.domain.Domain;
import com.dralelor.beehive.core.capi.request.Request;
import com.dralelor.kernel.Kernel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

@Component
public class PipelineProcessor
{
    private final Map<String, Declaration> pipelines = new ConcurrentHashMap<>();

    private record Declaration(Class<? extends Pipelet> pipeletClass, Map<String, Object> configuration) {}

    /** Declares the pipeline "name-startNode" as the given pipelet with its configuration. */
    public void declare(final String pipeline, final Class<? extends Pipelet> pipeletClass, final Map<String, Object> configuration)
    {
        pipelines.put(pipeline, new Declaration(pipeletClass, new HashMap<>(configuration)));
    }

    /**
     * Runs the pipeline on a new dictionary made from the parameters; the call depth, the parent
     * dictionary and the isolation flag of the platform's processor do not matter to this stand-in.
     */
    public PipelineResult executePipeline(final Domain site, final String pipelineName, final String startNode, final int callDepth,
                                          final Map<String, ?> parameters, final PipelineDictionary parentDictionary, final boolean isolated)
    {
        PipelineDictionary dictionary = new PipelineDictionary(parameters);
        Request request = Request.getCurrent();
        if (request != null)
        {
            request.setPipelineDictionary(dictionary);
        }
        try
        {
            Declaration declaration = pipelines.get(pipelineName + "-" + startNode);
            if (declaration == null)
            {
                throw new IllegalArgumentException("Pipeline " + pipelineName + "-" + startNode + " is not declared for site " + site);
            }
            Pipelet pipelet = Kernel.getInstance().getAutowireCapableBeanFactory().createBean(declaration.pipeletClass());
            pipelet.getConfiguration().putAll(declaration.configuration());
            pipelet.init();
            int status = pipelet.execute(dictionary);
            if (status != 1 && status != 2)
            {
                throw new IllegalStateException("Pipelet " + declaration.pipeletClass().getSimpleName() + " returned unknown status " + status);
            }
            return new PipelineResult(dictionary, status == 1 ? "ok" : "error", null);
        }
        catch (Exception e)
        {
            return new PipelineResult(dictionary, null, e);
        }
    }
}
