/*
 * Transport protocols, each with the label recorded on a span.
 */
package trace.span;

public enum ProtocolType {
	HTTP("http");

	private final String name;
	
	ProtocolType(String value){
		name = value;
	}

	public String getName(){
		return name;
	}
}
