/*
 * Maps each function name the host looks up to its function; each getFunctions call builds a new
 * map and new function instances, and dispose has nothing to release.
 */
package com.lordeNia.uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ContentURIToPathExtensionContext extends FREContext {
    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functions = new HashMap<>();
        functions.put("ContentURIToPath", new ContentURIToPath());
        functions.put("ContentURIToBase64", new ContentURIToBase64());
        return functions;
    }

    @Override
    public void dispose() {
    }
}
