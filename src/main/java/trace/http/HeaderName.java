/*
 * Fixed names of the headers that carry trace identifiers and a result code between services.
 */
package trace.http;

public enum HeaderName {
	TraceId("T-trace-id"),
	DeviceId("T-device-id"),
	ParentId("T-parent-id"),
	NextSpanId("T-next-span"),
	Uid("T-uid"),
	ResultCode("T-result-code");

	private final String name;
	
	private HeaderName(String value) {
		name = value;
	}
	
	public String getName(){
		return name;
	}
}
