/*
 * Exposes the single function GetThreadTF under that name, building a new map and function
 * instance on each getFunctions call.
 */
package com.melviZa.threadTF;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ThreadTFExtensionContext extends FREContext {
    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functions = new HashMap<>();
        functions.put("GetThreadTF", new GetThreadTF());
        return functions;
    }

    @Override
    public void dispose() {
    }
}
