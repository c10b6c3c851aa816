/*
 * Scans markup text on a background thread for tags, CDATA delimiters and bodies, attribute names
 * and values, and comments. It reports the match offsets to the AIR side as a nested bracketed
 * array in a CHANGE status event. call only records a request number and starts the scan, then
 * returns null at once. The shared num field lets a newer call cancel an older scan, because each
 * section and the final dispatch run only while num still equals the thread's own number.
 */
package com.melviZa.threadTF;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GetThreadTF implements FREFunction{


    private ThreadTFExtensionContext extensionContext;
    /**
     * Volatile so that a running scan thread sees a request number written by a later call.
     */
    private volatile int num = 0;
    private Pattern tagExp,cdataStartExp,cdataEndExp,attExp,attStrExp,commentExp,cdaExp;

    public GetThreadTF(){
        // Matches a '<' followed by any character other than '<' or '!', which leaves comments and
        // CDATA openers to the other patterns.
        tagExp = Pattern.compile("(<[^<!]).*?>",Pattern.DOTALL);
        cdataStartExp = Pattern.compile("<!\\[CDATA\\[");
        cdataEndExp = Pattern.compile("\\]\\]>");
        attExp = Pattern.compile("[a-z0-9_:]*=\"|[a-z0-9_:]*='",Pattern.CASE_INSENSITIVE);
        attStrExp = Pattern.compile("=\".*?\"|='.*?'",Pattern.CASE_INSENSITIVE);
        commentExp = Pattern.compile("<!--.*?(-->)",Pattern.DOTALL);
        cdaExp = Pattern.compile("<!\\[CDATA\\[.*?(\\]\\]>)",Pattern.DOTALL);
    }

    public FREObject call(FREContext context, FREObject[] args){

        extensionContext = (ThreadTFExtensionContext) context;

        Log.e("AIR_DeviceInfoNE", "GetDeviceInformationFunction called");

        try {
            // The second argument is the request number that the event echoes back. The first
            // argument is the text to scan.
            num = args[1].getAsInt();
            traitementDesDonnees(num,args[0].getAsString());
        } catch (Exception e) {
        }
        return null;
    }

    private void traitementDesDonnees(final int numf,final String _txt){
        new Thread(
            new Runnable(){
            public void run(){
                StringBuilder sb = new StringBuilder();

                // recherche des balise
                sb.append("[[");
                // Tag spans are start-inclusive and end-exclusive. For "<a>" at offset 0, this
                // appends [[0],[3]].
                if(num==numf){
                    Matcher m = tagExp.matcher(_txt);
                    while (m.find()) sb.append("[["+m.start()+"],["+(m.end())+"]],");
                }
                sb.append("],");

                // recherche des balise cdata start
                sb.append("[");
                if(num==numf){
                    Matcher m1 = cdataStartExp.matcher(_txt);
                    while (m1.find()) sb.append("[["+m1.start()+"],["+(m1.end()-1)+"]],");
                }
                sb.append("],");

                // recherche des balise cdata end
                sb.append("[");
                if(num==numf){
                    Matcher m2 = cdataEndExp.matcher(_txt);
                    while (m2.find()) sb.append("[["+m2.start()+"],["+(m2.end())+"]],");
                }
                sb.append("],");

                // recherche des attributs
                sb.append("[");
                if(num==numf){
                    Matcher m3 = attExp.matcher(_txt);
                    while (m3.find()) sb.append("[["+(m3.start())+"],["+(m3.end()-1)+"]],");
                }
                sb.append("],");

                // recherche des strings d'attributs
                sb.append("[");
                if(num==numf){
                    Matcher m4 = attStrExp.matcher(_txt);
                    while (m4.find()) sb.append("[["+(m4.start()+1)+"],["+(m4.end())+"]],");
                }
                sb.append("],");

                // recherche des commentaires
                sb.append("[");
                if(num==numf){
                    Matcher m5 = commentExp.matcher(_txt);
                    while (m5.find()) sb.append("[["+m5.start()+"],["+(m5.end())+"]],");
                }
                sb.append("],");

                // recherche des cdata
                sb.append("[");
                if(num==numf){
                    Matcher m6 = cdaExp.matcher(_txt);
                    while (m6.find()) sb.append("[["+(m6.start()+9)+"],["+(m6.end()-3)+"]],");
                }
                sb.append("]]");
                String json = sb.toString();

                while (true){
                    // Every entry ends with a comma, and this loop removes each comma that comes
                    // before a closing bracket, turning [[[0],[3]],] into [[[0],[3]]].
                    if(json.indexOf("],]")==-1) break;
                    json = json.replace("],]","]]");
                }

                // A scan overtaken by a newer call sends nothing, so the listener only receives
                // results for the latest text.
                if(num==numf) extensionContext.dispatchStatusEventAsync("CHANGE", "num="+numf+"&json="+ json);
            }
        }).start();
    }

}
