/*
 * Holds the SDK's immutable settings: a debug flag, a channel name and a CustomController. Values
 * are set through the nested builder, and build() copies them into a new config. Any value left
 * unset gets a default at that point.
 */
package dorlalin.was.sdk.core;

public class SdkConfig {
    private final boolean debug;
    private final String channel;
    private final CustomController customController;

    public SdkConfig(SdkConfigBuilder builder) {
        this.debug = builder.debug;
        // A null or unset channel becomes "own", so getChannel never returns null.
        this.channel = builder.channel != null ? builder.channel : "own";
        // With no controller supplied, an anonymous CustomController that overrides nothing is
        // used, so callers can call getWasCustomController without a null check.
        this.customController = builder.customController != null ? builder.customController : new CustomController() {};
    }

    public String getChannel() {
        return channel;
    }

    public CustomController getWasCustomController() {
        return customController;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class SdkConfigBuilder {
        /**
         * Debug logging stays off unless isDebug(true) is called on the builder.
         */
        private boolean debug = false;
        private String channel;
        private CustomController customController;

        public SdkConfig build() {
            return new SdkConfig(this);
        }

        public SdkConfigBuilder isDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SdkConfigBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public SdkConfigBuilder setWasCustomController(CustomController customController) {
            this.customController = customController;
            return this;
        }
    }
}
