/*
 * Kinds of tracing node, each with the lowercase label recorded on spans.
 */
package trace.span;

public enum ComponentType {
    AppClient("client"),
    Nginx("nginx"),
    WebApp("webapp");

    private final String name;

    ComponentType(String value) {
        name = value;
    }

    public String getName() {
        return name;
    }
}
