/*
 * Extension entry point whose createContext ignores the type string and returns a new context with
 * the content-URI functions.
 */
package com.lordeNia.uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ContentURIToPathExtension implements FREExtension {
    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String type) {
        return new ContentURIToPathExtensionContext();
    }

    @Override
    public void dispose() {
    }
}
