/*
 * Lets script code run a pipeline start node named as "PipelineName-StartNodeName" and get back
 * the resulting dictionary. It builds a fresh input map from objects of the current request and
 * session, then overlays the caller's arguments. It runs the pipeline for the current site, turns
 * a failed run into a ControllerException, and records the end node name when the run stopped at
 * an end node. The request's previous pipeline dictionary is restored afterwards on both success
 * and failure.
 */
package dw.system;

import com.dralelor.api.versioning.ScriptAPIFeature;
import com.dralelor.api.versioning.ScriptAPIVersion;
import com.dralelor.beehive.core.capi.common.NullArgumentException;
import com.dralelor.beehive.core.capi.controller.ControllerException;
import com.dralelor.beehive.core.capi.domain.Domain;
import com.dralelor.beehive.core.capi.domain.DomainProvider;
import com.dralelor.beehive.core.capi.pipeline.PipelineProcessor;
import com.dralelor.beehive.core.capi.pipeline.PipelineResult;
import com.dralelor.core.script.capi.adapter.API;
import com.dralelor.core.script.capi.adapter.APIUtil;
import com.dralelor.core.script.capi.adapter.scriptobject.JSMirror;
import com.dralelor.core.script.capi.adapter.scriptobject.JSObject;
import com.dralelor.kernel.spring.BeanRef;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Provider;

public class Pipeline extends API {
    private static final Provider<PipelineProcessor> pipelineProcessor = new BeanRef<PipelineProcessor>(PipelineProcessor.class);

    private Pipeline() {
    }

    @ScriptAPIVersion(
        useIf = ScriptAPIFeature.PIPELINE_EXECUTE,
        name = "execute",
        difference = "New convenience method for easier migration of pipeline-based systems to JavaScript controllers."
    )
    public static PipelineDictionary execute(String pipeline) {
        // With null arguments, only the request- and session-derived entries are seeded.
        return execute(pipeline, null);
    }

    @ScriptAPIVersion(
        useIf = ScriptAPIFeature.PIPELINE_EXECUTE,
        name = "execute",
        difference = "New convenience method for easier migration of pipeline-based systems to JavaScript controllers."
    )
    public static PipelineDictionary execute(String pipeline, JSMirror arguments) {
        NullArgumentException.assertArgs("Pipeline.execute()", new Object[]{pipeline});
        // Splits at the first dash, so "Cart-Show-Now" gives pipeline "Cart" and start node
        // "Show-Now". "-Show" fails the empty-name check, and "Cart-" fails the empty start-node
        // check.
        int indexOfDash = pipeline.indexOf('-');
        if(indexOfDash < 0) {
            throw new IllegalArgumentException("Invalid pipeline identifier '" + pipeline + "', expected format is: PipelineName-StartNodeName");
        } else {
            String pipelineName = pipeline.substring(0, indexOfDash);
            if(pipelineName.isEmpty()) {
                throw new IllegalArgumentException("Invalid pipeline name '" + pipelineName + "'.");
            } else {
                String startNode = pipeline.substring(indexOfDash + 1);
                if(startNode.isEmpty()) {
                    throw new IllegalArgumentException("Invalid start node name '" + startNode + "'.");
                } else {
                    com.dralelor.beehive.core.capi.request.Request request = com.dralelor.beehive.core.capi.request.Request.getCurrent();
                    com.dralelor.beehive.core.capi.request.Session session = request.getSession();
                    // Fixed context entries go in first, so a caller argument with the same key,
                    // e.g. "CurrentForms", replaces the seeded value.
                    HashMap map = new HashMap();
                    map.put("CurrentHttpParameterMap", request.getObject("CurrentHttpParameterMap"));
                    map.put("CurrentForms", session.getForms());
                    map.put("TriggeredForm", request.getObject("TriggeredForm"));
                    map.put("TriggeredAction", request.getObject("TriggeredAction"));
                    map.put("CurrentOrganization", request.getObject("CurrentOrganization"));
                    map.put("CurrentPageMetaData", request.getObject("CurrentPageMetaData"));
                    // Arguments that are not a JSObject, including null, are ignored. Each
                    // accepted value is converted from its script form with APIUtil.toInternal.
                    if(arguments instanceof JSObject) {
                        Iterator entries = ((JSObject)arguments).getStringMap().entrySet().iterator();

                        while(entries.hasNext()) {
                            Map.Entry entry = (Map.Entry)entries.next();
                            map.put(entry.getKey(), APIUtil.toInternal((JSMirror)entry.getValue()));
                        }
                    }

                    Domain domain = DomainProvider.getInstance().getCurrentSite();
                    // Captured because running the pipeline can leave a different dictionary on
                    // the request. The finally block puts this one back even when the run throws.
                    com.dralelor.beehive.core.capi.pipeline.PipelineDictionary oldDictionary = request.getPipelineDictionary();

                    PipelineDictionary wrapped;
                    try {
                        PipelineResult result = pipelineProcessor.get().executePipeline(domain, pipelineName, startNode, 0, map, null, true);
                        // A run that ended in an exception is rethrown as a ControllerException,
                        // so no dictionary is returned for it.
                        if(result.hasFinishedWithException()) {
                            throw new ControllerException(result.getException());
                        }

                        com.dralelor.beehive.core.capi.pipeline.PipelineDictionary dictionary = result.getPipelineDictionary();
                        // EndNodeName is added only for runs that reached an end node, and never
                        // overwrites a value the pipeline already stored under that key.
                        if(result.hasFinishedWithEnd()) {
                            String itemName = "EndNodeName";
                            if(!dictionary.containsKey(itemName)) {
                                dictionary.uncheckedPut(itemName, result.getEndName());
                            }
                        }

                        wrapped = PipelineDictionary.Factory.wrap(dictionary);
                    } finally {
                        request.setPipelineDictionary(oldDictionary);
                    }

                    return wrapped;
                }
            }
        }
    }
}
