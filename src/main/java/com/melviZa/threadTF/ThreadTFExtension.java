/*
 * Extension entry point returning a new ThreadTF context for any type string; initialize and
 * dispose do nothing.
 */
package com.melviZa.threadTF;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ThreadTFExtension implements FREExtension {
    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String type) {
        return new ThreadTFExtensionContext();
    }

    @Override
    public void dispose() {
    }
}
