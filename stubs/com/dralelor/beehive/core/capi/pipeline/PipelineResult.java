// Stand-in for the platform's pipeline result: the end node reached, or the exception thrown, and the dictionary.
package com.dralelor.beehive.core.capi.pipeline;

public class PipelineResult
{
    private final PipelineDictionary pipelineDictionary;
    private final String endName;
    private final Throwable exception;

    public PipelineResult(final PipelineDictionary pipelineDictionary, final String endName, final Throwable exception)
    {
        this.pipelineDictionary = pipelineDictionary;
        this.endName = endName;
        this.exception = exception;
    }

    public boolean hasFinishedWithException()
    {
        return exception != null;
    }

    public Throwable getException()
    {
        return exception;
    }

    public boolean hasFinishedWithEnd()
    {
        return endName != null;
    }

    public String getEndName()
    {
        return endName;
    }

    public PipelineDictionary getPipelineDictionary()
    {
        return pipelineDictionary;
    }
}
