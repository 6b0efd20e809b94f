/*
 * Turns an a=b&c=d query string into a JSON object and signs it with SignUtils; any exception
 * yields an empty string.
 */
package com.dorlatra.banliao.utils;

import org.json.JSONObject;


public class QueryStringSigner {

    public static String sign(String raw ,String secret) {
        try {
            String[] parts = raw.split("&");
            JSONObject params = new JSONObject();
            for (String part :
                    parts) {
                String[] par = part.split("=");
                // A part that does not split into exactly two pieces gets an empty value: "k=" and
                // "a=b=c" both store an empty string.
                if(par.length == 2)
                    params.put(par[0],par[1]);
                else
                    params.put(par[0],"");
            }
            return SignUtils.sign(params,secret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
