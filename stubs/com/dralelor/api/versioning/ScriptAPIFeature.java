// Stand-in for the platform's script API features: the feature that a script method needs.
package com.dralelor.api.versioning;

public enum ScriptAPIFeature
{
    PIPELINE_EXECUTE
}
