/*
 * Builds a query string of key=value pairs joined by "&". Only the values are URL-encoded as
 * UTF-8; keys are added as given.
 */
package cn.ralvitor.ecalendar.manager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlParamBuilder {
	private StringBuffer params;
	int paramCount=0;
	
	public UrlParamBuilder(){
		params=new StringBuffer();
	}
	
	public void addParam(String key,String value){
		// The separator goes before every pair except the first. For example, ("a","b c") then
		// ("d","e") gives "a=b+c&d=e".
		if(paramCount!=0){
			params.append("&");
		}
		try {
			params.append(key+"="+URLEncoder.encode(value,"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		paramCount++;
	}

	public String getParamsAsString() {
		return params.toString();
	}
	
}
