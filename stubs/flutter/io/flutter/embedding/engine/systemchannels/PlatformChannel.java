// Stand-in for the Flutter engine (not served): the system UI channel; holds the handler the app sets.
package io.flutter.embedding.engine.systemchannels;

public class PlatformChannel {
    private PlatformMessageHandler handler;

    public void setPlatformMessageHandler(PlatformMessageHandler handler) {
        this.handler = handler;
    }

    public PlatformMessageHandler getPlatformMessageHandler() {
        return handler;
    }

    public interface PlatformMessageHandler {
    }
}
